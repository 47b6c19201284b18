/*
 * Shows one partner record type as a paged list, with pull-to-refresh and load-more on scroll. The
 * type comes from the arguments set by newInstance and is sent with every page request. refresh
 * asks for page 1 and replaces the list, while loadNextPage asks for the next page and appends to
 * it. pageState tells the shared callback which of the two to do. The loading flag is set from
 * each request until showPartnerList or showPartnerListFault clears it, and it blocks overlapping
 * requests. The load-more footer uses state 1 for loading, 2 for more available and 3 for no more
 * data.
 */
package com.callevex.leisure.view.user.partner;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.adapter.user.PartnerListAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.user.PartnerListBean;

import app.user.PartnerListPresenter;
import app.user.PartnerListView;

import java.util.ArrayList;
import java.util.List;

public class PartnerFragment extends BaseFragment implements PartnerListView {
    public String type;
    /**
     * Set only at the end of onCreate, so a visibility hint that arrives before the type has been
     * read does not start a request.
     */
    public boolean fragmentReady;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public PartnerListPresenter presenter;
    public PartnerListAdapter listAdapter;
    public LoadMoreWrapper loadMoreWrapper;
    public int page = 1; //加载的页数
    public int pageState = 1;    //请求状态（1：刷新，2：加载）
    /**
     * True from the moment a request is sent until one of the two presenter callbacks runs.
     */
    public boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
        }
        fragmentReady = true;
    }

    @Override
    public void initData() {
        presenter = new PartnerListPresenter(context, this);
        // Only the page the user is looking on at creation fetches here; the other pages fetch
        // when setUserVisibleHint later reports them visible.
        if (getUserVisibleHint()) {
            refresh();
        }
    }

    public static Fragment newInstance(String type) {
        Fragment fragment = new PartnerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 1 every time the page becomes visible, unless a request is already in
        // flight.
        if (isVisibleToUser && fragmentReady) {
            if (!loading) {
                refresh();
            }
        }
    }

    @Override
    public void initViews() {
        setupRefresh();
        setupRecycler();
    }

    public final void setupRefresh() {
        swipeRefresh = findView(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(this::onRefreshRequested);
    }

    public final void refresh() {
        swipeRefresh.setRefreshing(true);
        page = 1;
        loading = true;
        pageState = 1;
        requestPage(page);
    }

    public final void requestPage(int page) {
        presenter.loadPartnerList(page, type);
    }

    /**
     * A pull gesture made while a request is running is ignored rather than sending a second
     * request.
     */
    private void onRefreshRequested() {
        if (loading) {
            return;
        }
        refresh();
    }

    public final void setupRecycler() {
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        listAdapter = new PartnerListAdapter(activity, new ArrayList<>(), type);
        loadMoreWrapper = new LoadMoreWrapper(listAdapter);
        recyclerView.setAdapter(loadMoreWrapper);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //3：没有更多数据
                if (loading || loadMoreWrapper.getLoadState() == 3) {
                    return;
                }
                //1：加载中
                loadMoreWrapper.setLoadState(1);
                loadNextPage();
            }
        });
    }

    /**
     * page is raised before the request. If the request fails, showPartnerListFault lowers it
     * again: a failure on page 3 puts page back to 2, so the next scroll asks for page 3 again.
     */
    public void loadNextPage() {
        loading = true;
        page++;
        pageState = 2;
        requestPage(page);
    }


    @Override
    public void showPartnerList(List<PartnerListBean> list) {
        // A null result is treated as an empty page. On a refresh this clears the list and sets
        // the footer to state 3.
        if (list == null) {
            list = new ArrayList<>();
        }
        swipeRefresh.setRefreshing(false);
        if (pageState == 1) {
            listAdapter.setBeans(list);
        } else {
            listAdapter.addBeans(list);
        }
        listAdapter.getBeans();
        loading = false;
        //满一页（10条）时还可继续加载
        if (list.size() >= 10) {
            loadMoreWrapper.setLoadState(2);
        } else {
            // For example, a 7-item page sets state 3, which makes onLoadMore return early. Only a
            // later refresh that returns 10 or more items sets the state back to 2.
            loadMoreWrapper.setLoadState(3);
        }
    }

    @Override
    public void showPartnerListFault(String message) {
        showShortToast(message);
        loading = false;
        // On failure the state goes back to 2 so scrolling can retry; a failed load-more restores
        // page, so the retry asks for the same page number.
        if (pageState == 2) {
            page--;
        }
        loadMoreWrapper.setLoadState(2);
        swipeRefresh.setRefreshing(false);
    }
}
