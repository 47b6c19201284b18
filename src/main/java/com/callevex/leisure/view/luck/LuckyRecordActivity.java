/*
 * Shows a paged list of records with pull-to-refresh and scroll-triggered loading. refreshRecords
 * and loadNextPage set currentPageCount, pageIndex and isLoading, then ask LuckyRecordPresenter
 * for a page. The reply reaches showLuckyRecords or showError, which replace or append through
 * recordAdapter according to pageIndex, clear isLoading and set the LoadMoreWrapper state.
 * isLoading keeps a refresh and a page load from overlapping, and load state 3 stops further
 * pages.
 */
package com.callevex.leisure.view.luck;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.od.R;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.adapter.lucky.LuckyRecordAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.home.LuckyRecordBean;
import com.callevex.leisure.util.StatusBarUtil;

import app.lucky.LuckyRecordPresenter;
import app.lucky.LuckyRecordView;

import java.util.ArrayList;
import java.util.List;

public class LuckyRecordActivity extends BaseActivity implements LuckyRecordView {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ImageView ivBack;

    public LuckyRecordAdapter recordAdapter;
    public LoadMoreWrapper loadMoreWrapper;
    /**
     * Page number last requested; starts at 1 and goes up by one with each next-page load.
     */
    public int currentPageCount = 1;
    // 1 while reloading the first page, 2 while appending a further page
    public int pageIndex = 1;
    public boolean isLoading = false;

    public LuckyRecordPresenter presenter;

    @Override
    public int getLayoutId() {
        return 2131427363;
    }

    @Override
    public void initData2() {
        showTitle("中奖纪录");
        hideRootLayout();
        StatusBarUtil.setStatusBar(activity, ContextCompat.getColor(context, 2131034187));

        ivBack = findView(R.id.iv_back);
        ivBack.setOnClickListener(v -> onBackClick(v));
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initListeners() {
        presenter = new LuckyRecordPresenter(context, this);
        // refreshRecords touches refreshLayout, and its reply uses recordAdapter and
        // loadMoreWrapper, all created in initData2, so that must run before this call.
        refreshRecords();
    }


    public final void requestRecords(int pageIndex) {
        presenter.loadLuckyRecords(pageIndex);
    }

    @Override
    public void showLuckyRecords(List<LuckyRecordBean> recordList) {
        // A null list is handled as an empty page: a refresh then clears the list, and with 0
        // below 10 the load state becomes 3.
        if (recordList == null) {
            recordList = new ArrayList<>();
        }
        refreshLayout.setRefreshing(false);
        if (pageIndex == 1) {
            recordAdapter.setRecords(recordList);
        } else {
            recordAdapter.addRecords(recordList);
        }
        recordAdapter.getRecords();
        isLoading = false;
        // a page of fewer than 10 records is the last one
        if (recordList.size() >= 10) {
            loadMoreWrapper.setLoadState(2);
        } else {
            loadMoreWrapper.setLoadState(3);
        }
    }


    @Override
    public void showError(String errorMsg) {
        showShortToast(errorMsg);
        // Only a failed next-page load rolls back the page number; a failed refresh leaves it at
        // 1. State 2 is restored so the next scroll can retry.
        if (pageIndex == 2) {
            --currentPageCount;
        }
        isLoading = false;
        loadMoreWrapper.setLoadState(2);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Restarts at page 1 with pageIndex 1, so the reply replaces the adapter's records rather than
     * appending to them.
     */
    public void refreshRecords() {
        refreshLayout.setRefreshing(true);
        currentPageCount = 1;
        isLoading = true;
        pageIndex = 1;
        requestRecords(currentPageCount);
    }

    public void loadNextPage() {
        isLoading = true;
        // The page number is raised before the request and lowered again on error, so a failed
        // page is requested again by the next scroll.
        ++currentPageCount;
        pageIndex = 2;
        requestRecords(currentPageCount);
    }

    private void onBackClick(View view) {
        LuckyRecordActivity.this.onBackPressed();
    }

    /**
     * While a request is in flight the pull is ignored, and the spinner the pull started stays
     * until that reply calls setRefreshing(false).
     */
    private void onPullRefresh() {
        if (isLoading) return;
        refreshRecords();
    }

    public final void initRecyclerView() {
        recyclerView = findView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recordAdapter = new LuckyRecordAdapter(activity, new ArrayList<>());
        loadMoreWrapper = new LoadMoreWrapper(recordAdapter);
        recyclerView.setAdapter(loadMoreWrapper);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // load state 3 means no further pages
                if (!isLoading && loadMoreWrapper.getLoadState() != 3) {
                    // State 1 is set before the request; the reply replaces it with 2 or 3, and an
                    // error with 2.
                    loadMoreWrapper.setLoadState(1);
                    loadNextPage();
                }
            }
        });
    }

    public final void initRefreshLayout() {
        refreshLayout = findView(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(2131034187);
        refreshLayout.setOnRefreshListener(() -> onPullRefresh());
    }
}
