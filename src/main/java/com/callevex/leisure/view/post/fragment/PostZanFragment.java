/*
 * Shows the likes on one post in a single list loaded without paging. The post id comes from the
 * arguments and is passed to PostZanPresenter. The presenter's result comes back through showZans
 * or showZansFail.
 */
package com.callevex.leisure.view.post.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.psot.PostZanAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.post.PostZanBean;

import app.post.PostZanPresenter;
import app.post.PostZanView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子点赞列表页面
 */
public class PostZanFragment extends BaseFragment implements PostZanView {
    public RecyclerView recyclerView;
    public PostZanAdapter adapter;
    public String postId;
    public PostZanPresenter presenter;

    /**
     * Stores the post id under "id", which onCreate reads back into postId.
     */
    public static Fragment newInstance(String postId) {
        PostZanFragment fragment = new PostZanFragment();
        Bundle arg = new Bundle();
        arg.putString("id", postId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_post_zan;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            postId = arg.getString("id");
        }
    }

    @Override
    public void initData() {
        // The presenter is created before loadData, because requestZans skips the request while it
        // is null.
        presenter = new PostZanPresenter(context, this);
        loadData();
    }

    @Override
    public void initViews() {
        initRecyclerView();
    }

    public final void initRecyclerView() {
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new PostZanAdapter(activity, new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showZans(List<PostZanBean> beans) {
        // A null result becomes an empty list, so the adapter is cleared instead of keeping old
        // rows.
        if (beans == null) {
            beans = new ArrayList<>();
        }
        adapter.setBeans(beans);
        adapter.getBeans();
    }

    @Override
    public void showZansFail(String msg) {
        // On failure a toast is shown and the current rows stay in place.
        showLongToast(msg);
    }

    public void loadData() {
        requestZans();
    }

    public final void requestZans() {
        if (presenter != null) {
            presenter.loadZans(postId);
        }
    }
}
