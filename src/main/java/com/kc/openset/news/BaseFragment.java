/*
 * Abstract fragment base that inflates the layout a subclass names, stores the host context, and
 * passes the inflated root to the subclass's initView before returning it as the fragment's view.
 */
package com.kc.openset.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 基类
 */
public abstract class BaseFragment extends Fragment {
    public Context context;

    /**
     * 加载布局文件
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图
     */
    public abstract void initView(View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(getLayoutId(), null);
        // Set before initView runs, so subclass setup code can already read context.
        context = getContext();

        initView(inflate);

        return inflate;
    }
}
