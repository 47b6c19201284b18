/*
 * Base for fragments. onAttach stores the context and host activity, onCreateView inflates
 * getLayoutId() into rootView, and onViewCreated then runs initViews before initData. Subclasses
 * can therefore look up their views in initViews and fill them in initData.
 */
package com.callevex.leisure.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.callevex.leisure.util.ToastUtil;

/**
 * Fragment 基类: 建好 getLayoutId() 的布局后依次调用 initViews()、initData()。
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public Activity activity;
    public View rootView;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }

    public <T extends View> T findView(int id) {
        // Usable only after onCreateView has set rootView.
        return rootView.findViewById(id);
    }

    public void showShortToast(String msg) {
        ToastUtil.showShortToast(context, msg);
    }

    public void showLongToast(String msg) {
        ToastUtil.showLongToast(context, msg);
    }
}
