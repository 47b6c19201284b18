/*
 * Shows a paged, pull-to-refresh list of finished scrolls fetched through FinishedScrollPresenter,
 * which reports back through showList or showError. refreshData restarts at page 1 and replaces
 * the adapter contents, while reaching the end of the list calls loadNextPage, which appends. The
 * fields page, loadType and loading are shared by both paths and are reset or cleared by the
 * callbacks. initData2 must build the views before refreshData runs, since refreshData uses
 * refreshLayout.
 */
package com.callevex.leisure.view.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.adapter.scroll.ExpireScrollAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.scroll.ScrollListBean;

import app.scroll.FinishedScrollPresenter;
import app.scroll.ScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ExpireScrollActivity extends BaseActivity implements ScrollListView {

    public FinishedScrollPresenter presenter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ExpireScrollAdapter adapter;
    public LoadMoreWrapper loadMoreWrapper;
    public int page = 1;
    /**
     * 1 means the pending response replaces the list, 2 means it is appended as the next page.
     */
    public int loadType = 1;
    /**
     * True while a list request is out. It makes pull refresh and scroll paging return early
     * instead of starting a second request, and showList or showError clears it.
     */
    public boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public void initListeners() {
        presenter = new FinishedScrollPresenter(context, this);
        // Starts the first load, so refreshLayout must already be set by initData2 at this point.
        refreshData();
    }

    @Override
    public void initData2() {
        showTitle("已到期卷轴");
        initSwipeRefresh();
        initRecyclerView();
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
        // Example: a refresh returning 10 items replaces the list and leaves state 2. A next page
        // returning 4 items appends them and sets state 3, which ends paging. A null list counts
        // as empty and also ends paging.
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
    public void showError(String msg) {
        showShortToast(msg);
        loading = false;
        // On failure the footer goes back to state 2 so scrolling can retry. A failed next page
        // rolls page back, so the retry asks for the same page again.
        if (loadType == 2) {
            --page;
        }
        loadMoreWrapper.setLoadState(2);
        refreshLayout.setRefreshing(false);
    }

    public final void loadData(int page) {
        presenter.loadFinishedList(page);
    }

    public void loadNextPage() {
        loading = true;
        // page is raised before the request, so from page 1 the first scroll asks for page 2.
        ++page;
        loadType = 2;
        loadData(page);
    }

    public final void refreshData() {
        refreshLayout.setRefreshing(true);
        page = 1;
        loading = true;
        loadType = 1;
        loadData(page);
    }

    public final void initRecyclerView() {
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new ExpireScrollAdapter(activity, new ArrayList<>());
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

    public final void initSwipeRefresh() {
        refreshLayout = findView(R.id.swipe_refresh);
        refreshLayout.setColorSchemeResources(R.color.theme);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
    }
}
