/*
 * Shows a paged list of team entries for the user id passed in the launching intent under
 * "userId", with pull-to-refresh and load-more on scroll. initData2 reads the id and builds the
 * views. initListeners then creates the presenter and starts the first refresh, which needs the
 * refreshLayout that initData2 set. Every request sends the current page together with userId.
 * showTeamList replaces or appends rows according to loadMode, and showTeamError undoes a failed
 * load-more step.
 */
package com.callevex.leisure.view.user.team;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.adapter.user.TeamListAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.user.TeamListBean;

import app.user.TeamPushPresenter;
import app.user.TeamPushView;

import java.util.ArrayList;
import java.util.List;

public class TeamPushActivity extends BaseActivity implements TeamPushView {

    public RecyclerView recyclerView;
    public TeamListAdapter adapter;
    public LoadMoreWrapper loadMoreWrapper;
    public SwipeRefreshLayout refreshLayout;

    public TeamPushPresenter presenter;
    public int page = 1;
    public boolean loading = false;
    public int loadMode = 1;
    /**
     * Null if the intent carried no "userId" extra; it is passed unchanged to every page request.
     */
    public String userId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initData2() {
        userId = intent.getStringExtra("userId");
        showTitle("直推用户");
        initRefresh();
        initRecyclerView();
    }

    @Override
    public void initListeners() {
        presenter = new TeamPushPresenter(context, this);
        refresh();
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
        recyclerView.setBackgroundResource(R.color.pageBackground);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // The extra true argument sets this list apart from the team-situation use of
        // TeamListAdapter, which leaves it out.
        adapter = new TeamListAdapter(activity, new ArrayList<>(), true);
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        recyclerView.setAdapter(loadMoreWrapper);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);


      recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Skipped while a request is pending, or after a short page has set state 3; state
                // 1 is set before the request starts.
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
        // For example, after page 1 has loaded this asks for page 2; if that fails, showTeamError
        // steps back to 1, so the next scroll asks for page 2 again.
        page += 1;
        loadMode = 2;
        requestPage(page);
    }

    public final void requestPage(int page) {
        // userId goes with every page, so all pages describe the same user.
        presenter.loadTeamPushList(page, userId);
    }


    @Override
    public void showTeamList(List<TeamListBean> list) {
        // A null answer counts as an empty page, which clears the list after a refresh and ends
        // load-more.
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
            // A short page, such as 4 rows, sets state 3, and the scroll listener then stops
            // asking for more.
            loadMoreWrapper.setLoadState(3);
        }
    }

    @Override
    public void showTeamError(String msg) {
        showShortToast(msg);
        // Only a load-more moved page forward, so only that mode steps it back.
        if (loadMode == 2) {
            page -= 1;
        }
        loading = false;
        // State 2 keeps load-more open so the failed page can be retried by scrolling.
        loadMoreWrapper.setLoadState(2);
        refreshLayout.setRefreshing(false);
    }
}
