/*
 * Shows the team list in the first tab of the team screen as a paged, pull-to-refresh list, and
 * opens TeamPushActivity for the row the user taps. Refreshing follows the tab's visibility hint
 * as well as the swipe gesture. refresh and loadNextPage share page, loading and loadMode with the
 * presenter callbacks, which replace or append rows and set the LoadMoreWrapper footer state.
 * After each successful load, teamList is reassigned from the adapter so that a tap can look up
 * the user id of the tapped row.
 */
package com.callevex.leisure.view.user.team;

import android.content.Intent;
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
import com.callevex.leisure.adapter.user.TeamListAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.user.TeamListBean;

import app.user.TeamListPresenter;
import app.user.TeamListView;

import java.util.ArrayList;
import java.util.List;

public class TeamSituationFragment extends BaseFragment implements TeamListView {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public TeamListAdapter adapter;
    public TeamListPresenter presenter;

    public LoadMoreWrapper loadMoreWrapper;

    /**
     * Number of the last page requested; it is reset to 1 by every refresh.
     */
    public int page = 1;
    /**
     * created is set in onCreate so that visibility changes arriving before then do not start a
     * refresh.
     */
    public boolean loading = false, created;
    /**
     * 1 marks a pending refresh and 2 a pending load-more; the callbacks use it to choose between
     * replacing and appending, and to decide whether to undo the page step.
     */
    public int loadMode = 1;
    /**
     * Null until the first successful load; openPushActivity indexes into it by the tapped
     * position.
     */
    public List<TeamListBean> teamList;

    public static Fragment newInstance() {
        return new TeamSituationFragment();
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
        presenter = new TeamListPresenter(context, this);
        // Loads at once if the tab is already visible when the data is set up, because an earlier
        // visibility hint may have come before created was set.
        if (getUserVisibleHint()) {
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads page 1 each time this tab becomes visible, unless a request is still pending.
        if (isVisibleToUser && created && !loading) {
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

        adapter = new TeamListAdapter(activity, new ArrayList<>());
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        recyclerView.setAdapter(loadMoreWrapper);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        adapter.setOnItemClickListener(position -> {
            openPushActivity(position);
        });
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

    private void openPushActivity(int position) {
        Intent intent = new Intent(context, TeamPushActivity.class);
        // TeamPushActivity reads this back under the same "userId" key and sends it with each of
        // its page requests.
        intent.putExtra("userId", teamList.get(position).getUserId());
        startActivity(intent);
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
        // For example, after page 1 this asks for page 2; if that fails, showTeamListFault steps
        // back to 1, so the next scroll asks for page 2 again.
        page += 1;
        loadMode = 2;
        requestPage(page);
    }

    public final void requestPage(int page) {
        presenter.loadTeamList(page);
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
        // Reassigned after both a refresh and a load-more, so taps index the adapter's current
        // beans.
        teamList = adapter.getBeans();
        loading = false;
        // a full page of 10 means more may follow
        if (list.size() >= 10) {
            loadMoreWrapper.setLoadState(2);
        } else {
            // A short page, such as 6 rows, sets state 3, and the scroll listener then stops
            // asking for more.
            loadMoreWrapper.setLoadState(3);
        }
    }

    @Override
    public void showTeamListFault(String message) {
        showShortToast(message);
        // Only a load-more moved page forward; a failed refresh leaves it at 1.
        if (loadMode == 2) {
            page -= 1;
        }
        loading = false;
        // State 2 keeps load-more open so the failed page can be retried by scrolling.
        loadMoreWrapper.setLoadState(2);
        refreshLayout.setRefreshing(false);
    }
}
