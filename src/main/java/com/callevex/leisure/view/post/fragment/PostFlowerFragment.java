/*
 * Shows the flower gifts for one post in a single list loaded without paging. The post id comes
 * from the arguments and is passed to PostFlowerPresenter. The presenter's result comes back
 * through showFlowers or showFlowersFail.
 */
package com.callevex.leisure.view.post.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.psot.PostFlowerAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.post.PostFlowerBean;

import app.post.PostFlowerPresenter;
import app.post.PostFlowerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子赠花列表页面
 */
public class PostFlowerFragment extends BaseFragment implements PostFlowerView {
    public RecyclerView recyclerView;
    public PostFlowerAdapter adapter;
    public PostFlowerPresenter presenter;
    public String postId;

    /**
     * Stores the post id under "id", which onCreate reads back into postId.
     */
    public static Fragment newInstance(String postId) {
        PostFlowerFragment fragment = new PostFlowerFragment();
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
        // The presenter is created before loadData, because requestFlowers skips the request while
        // it is null.
        presenter = new PostFlowerPresenter(context, this);
        loadData();
    }

    @Override
    public void initViews() {
        initRecyclerView();
    }

    public final void initRecyclerView() {
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new PostFlowerAdapter(activity, new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showFlowers(List<PostFlowerBean> beans) {
        // A null result becomes an empty list, so the adapter is cleared instead of keeping old
        // rows.
        if (beans == null) {
            beans = new ArrayList<>();
        }
        adapter.setFlowers(beans);
        adapter.getFlowers();
    }

    @Override
    public void showFlowersFail(String msg) {
        // On failure a toast is shown and the current rows stay in place.
        showLongToast(msg);
    }

    public void loadData() {
        requestFlowers();
    }

    public final void requestFlowers() {
        if (presenter != null) {
            presenter.loadFlowers(postId);
        }
    }
}
