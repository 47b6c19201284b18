/*
 * Shows bill entries as a paged list with pull-to-refresh and load-more on scroll. refresh asks
 * for page 1 and replaces the rows, and loadNextPage asks for the following page and appends it.
 * loadMode records which of the two the pending answer belongs to, and loading blocks a second
 * request while one is in flight. The presenter answers through showTeamBills or
 * showTeamBillsFault, which clear the flags and set the footer state of the LoadMoreWrapper that
 * wraps the adapter.
 */
package com.callevex.leisure.view.user.team;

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
import com.callevex.leisure.adapter.user.TeamBillAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.user.TeamBillBean;

import app.user.TeamBillPresenter;
import app.user.TeamBillView;

import java.util.ArrayList;
import java.util.List;

public class TeamBillFragment extends BaseFragment implements TeamBillView {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    public TeamBillAdapter adapter;
    public LoadMoreWrapper loadMoreWrapper;

    /**
     * Number of the last page requested; it is reset to 1 by every refresh.
     */
    public int page = 1;

    /**
     * 1 marks a pending refresh and 2 a pending load-more; the callbacks read it to choose between
     * replacing and appending, and to decide whether to undo the page step.
     */
    public int loadMode = 1;
    /**
     * created is set in onCreate so that setUserVisibleHint can skip visibility changes that
     * arrive before the fragment is created.
     */
    public boolean loading = false, created;

    public TeamBillPresenter presenter;

    public static Fragment newInstance() {
        return new TeamBillFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;

    }

    @Override
    public void initData() {

        presenter = new TeamBillPresenter(context, this);
        // Covers a fragment that is already visible when its data is set up, because an earlier
        // visibility hint may have come before created was set.
        if (getUserVisibleHint()) {
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads page 1 each time the tab becomes visible, unless a request is still pending.
        if (isVisibleToUser&&created&&!loading){
            refresh();
        }
    }

    @Override
    public void initViews() {
        initRefresh();
        initRecyclerView();

    }

    public final void initRefresh() {
        refreshLayout = findView(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(() -> {
            if (!loading) {
                refresh();
            }
        });
    }

    public final void initRecyclerView() {
        recyclerView = findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        adapter = new TeamBillAdapter(activity, new ArrayList<>());
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        recyclerView.setAdapter(loadMoreWrapper);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // showTeamBills sets state 3 after a short page, so from then on scrolling stops
                // asking for more until a refresh brings a full page again.
                if (!loading && loadMoreWrapper.getLoadState() != 3) {
                    loadMoreWrapper.setLoadState(1);
                    loadNextPage();
                }
            }
        });

    }

    public final void refresh() {
        refreshLayout.setRefreshing(true);

        page = 1;
        loading = true;
        loadMode = 1;
        requestPage(page);
    }

    public void loadNextPage() {
        loading = true;
        // The page is advanced before the request; on failure it is stepped back, so the next
        // load-more asks for the same page again.
        page += 1;
        loadMode = 2;
        requestPage(page);
    }

    public final void requestPage(int page) {
        presenter.loadTeamBills(page);
    }


    @Override
    public void showTeamBills(List<TeamBillBean> list) {
        // A null answer counts as an empty page: after a refresh it clears the list, and the
        // footer goes to state 3.
        if (list == null) {
            list = new ArrayList<>();
        }
        refreshLayout.setRefreshing(false);
        if (loadMode == 1) {
            adapter.setBeans(list);
        } else {
            adapter.addBeans(list);
        }
        adapter.getBeans();

        loading = false;
        // a full page of 10 means more may follow
        if (list.size() >= 10) {
            loadMoreWrapper.setLoadState(2);
        } else {
            // Fewer than 10 rows, for example 7, means the last page was reached.
            loadMoreWrapper.setLoadState(3);
        }
    }

    @Override
    public void showTeamBillsFault(String message) {
        showShortToast(message);
        // Only a load-more moved page forward; a failed refresh leaves it at 1.
        if (loadMode == 2) {
            page -= 1;
        }
        loading = false;
        // State 2 rather than 3 keeps load-more available, so scrolling can retry the page that
        // failed.
        loadMoreWrapper.setLoadState(2);
        refreshLayout.setRefreshing(false);
    }
}
