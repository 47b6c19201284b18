/*
 * Shows the user's ongoing scrolls as a paged, pull-to-refresh list, with three asset totals above
 * it, all fetched through ScrollPresenter. Every refresh requests the assets and page 1 together.
 * Asset results arrive through showAsset or showAssetError and never touch the paging fields,
 * while list results go through showList or showError. Loading starts from initData when the
 * fragment is already visible, or from setUserVisibleHint when it becomes visible later.
 */
package com.callevex.leisure.view.scroll;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.adapter.scroll.MyScrollAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.scroll.ScrollAssetBean;
import com.callevex.leisure.bean.scroll.ScrollListBean;

import app.scroll.MyScrollView;
import app.scroll.ScrollPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyScrollFragment extends BaseFragment implements MyScrollView {

    public ScrollPresenter presenter;
    public RecyclerView recyclerView;
    public TextView textPass;
    public TextView textWait;
    public TextView textHyd;
    public SwipeRefreshLayout refreshLayout;
    public MyScrollAdapter adapter;
    public LoadMoreWrapper loadMoreWrapper;
    public int page = 1;
    public int loadType = 1;
    /**
     * True from refreshData or loadNextPage until showList or showError. It gates pull refresh,
     * scroll paging and refreshes on becoming visible.
     */
    public boolean loading = false;
    /**
     * Set in onCreate, so visibility hints that arrive before onCreate don't start a load.
     */
    public boolean created;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_scroll;
    }

    public static Fragment newInstance() {
        return new MyScrollFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public void initData() {
        presenter = new ScrollPresenter(context, this);
        // Covers a fragment that is already visible when its data is set up. Later visibility
        // changes go through setUserVisibleHint.
        if (getUserVisibleHint()) {
            refreshData();
        }
    }

    @Override
    public void initViews() {
        textPass = findView(R.id.text_pass);
        textWait = findView(R.id.text_wait);
        textHyd = findView(R.id.text_hyd);
        initSwipeRefresh();
        initRecyclerView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible while no list request is out, the assets and page
        // 1 are reloaded.
        if (isVisibleToUser && created && !loading) {
            refreshData();
        }
    }

    private void onPullRefresh() {
        if (loading) {
            return;
        }
        refreshData();
    }

    @Override
    public void showList(List<ScrollListBean> list) {
        if (null == list) list = new ArrayList<>();
        refreshLayout.setRefreshing(false);
        // Example: 10 items set state 2 and keep paging open, while 3 items set state 3. loadType
        // 1 replaces the rows and 2 appends them.
        if (loadType == 1) {
            adapter.setBeans(list);
        } else {
            adapter.addBeans(list);
        }
        adapter.getBeans();
        loading = false;
        // a full page of 10 means more may follow, otherwise the list has ended
        if (list.size() >= 10) {
            loadMoreWrapper.setLoadState(2);
        } else {
            loadMoreWrapper.setLoadState(3);
        }
    }

    @Override
    public void showAsset(ScrollAssetBean asset) {
        // A null asset leaves the three totals showing their previous text.
        if (null == asset) return;
        textPass.setText(asset.getOutputXdPass());
        textWait.setText(asset.getOutputXdWait());
        textHyd.setText(asset.getHyd());
    }

    @Override
    public void showAssetError(String msg) {
        // Asset failures only show a message. loading, page and the footer state are left as they
        // are.
        showShortToast(msg);
    }

    @Override
    public void showError(String msg) {
        showShortToast(msg);
        loading = false;
        // State 2 lets the next scroll retry. page steps back so the failed page is requested again.
        if (loadType == 2) {
            --page;
        }
        loadMoreWrapper.setLoadState(2);
        refreshLayout.setRefreshing(false);
    }

    public final void loadData(int page) {
        presenter.loadOngoingList(page);
    }

    /**
     * page is raised before the request, so a first scroll from page 1 asks for page 2, and
     * showError steps it back on failure.
     */
    public void loadNextPage() {
        loading = true;
        ++page;
        loadType = 2;
        loadData(page);
    }

    public final void refreshData() {
        // The asset request is sent first and on its own. Its result is not waited on before the
        // list request.
        presenter.loadAsset();
        refreshLayout.setRefreshing(true);
        page = 1;
        loading = true;
        loadType = 1;
        loadData(page);
    }

    public final void initSwipeRefresh() {
        refreshLayout = findView(R.id.swipe_refresh);
        refreshLayout.setColorSchemeResources(R.color.theme);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
    }

    public final void initRecyclerView() {
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new MyScrollAdapter(activity, new ArrayList<>());
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        recyclerView.setAdapter(loadMoreWrapper);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // state 3: no more data to load
                if (loading || loadMoreWrapper.getLoadState() == 3) {
                    return;
                }
                loadMoreWrapper.setLoadState(1);
                loadNextPage();
            }
        });
    }
}
