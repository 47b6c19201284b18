/*
 * Shows the massage-chair ticket status together with a paged list of used tickets that loads more
 * on scroll. refresh asks ChairPresenter for page 1 and for the ticket, and loadNextPage asks for
 * the next page. The callbacks use the shared loadType to choose between replacing and appending
 * rows. The loading flag and the LoadMoreWrapper state keep a second page request from starting
 * while one is in flight.
 */
package com.callevex.leisure.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.adapter.ChairAdapter;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.user.ChairBean;
import com.callevex.leisure.bean.user.ChairListBean;

import app.user.ChairPresenter;
import app.user.ChairView;

import java.util.ArrayList;
import java.util.List;

public class ChairActivity extends BaseActivity implements View.OnClickListener, ChairView {

    public ChairPresenter chairPresenter;
    public RecyclerView recyclerView;
    public ChairAdapter chairAdapter;
    public LoadMoreWrapper loadMoreWrapper;
    /**
     * 1-based page number; it is rolled back when a next-page request fails.
     */
    public int pageNum = 1;
    /**
     * 1 replaces the adapter rows (refresh), 2 appends them (next page).
     */
    public int loadType = 1;
    /**
     * Set while a list request is pending, so that onLoadMore does not fire duplicate requests.
     */
    public boolean loading = false;
    public ImageView backButton, helpButton;
    public TextView statusText, timeText;
    public String status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chair;
    }

    @Override
    public void initListeners() {
        chairPresenter = new ChairPresenter(context, this);
        // Runs the first load, and showChairList needs the adapter built by setupRecycler in
        // initData2.
        refresh();
    }

    @Override
    public void initData2() {
        showTitle("按摩椅体验券");
        hideRootLayout();
        backButton = findView(R.id.iv_back);
        helpButton = findView(R.id.a_chair_help);
        statusText = findView(R.id.a_chair_status);
        timeText = findView(R.id.tv_time);

        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        setupRecycler();
    }

    public final void requestPage(int page) {
        chairPresenter.loadUsedChairList(page);
    }

    public final void refresh() {
        pageNum = 1;
        loading = true;
        loadType = 1;
        requestPage(pageNum);
        // The ticket status is reloaded only on a full refresh, not on each next page.
        chairPresenter.loadChairTicket();
    }

    public void loadNextPage() {
        loading = true;
        pageNum += 1;
        loadType = 2;
        requestPage(pageNum);
    }

    public final void setupRecycler() {
        recyclerView = findView(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        chairAdapter = new ChairAdapter(context, new ArrayList<>());
        loadMoreWrapper = new LoadMoreWrapper(chairAdapter);
        recyclerView.setAdapter(loadMoreWrapper);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // load states: 1 loading, 2 more available, 3 nothing more
                if (!loading && loadMoreWrapper.getLoadState() != 3) {
                    // Marks the footer as loading before the request is sent, and loading blocks
                    // repeats until a callback clears it.
                    loadMoreWrapper.setLoadState(1);
                    loadNextPage();
                }
            }
        });
    }

    @Override
    public void showChairList(List<ChairListBean> list) {
        // A null list is treated as an empty page, so it sets state 3 and stops load-more.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (loadType == 1) {
            chairAdapter.setItems(list);
        } else {
            chairAdapter.addItems(list);
        }
        chairAdapter.notifyDataSetChanged();
        loading = false;
        // A full page is assumed to be 10 rows. Example: 10 rows set state 2 and allow another
        // page, while 7 rows set state 3. An exact multiple of 10 costs one extra request that
        // comes back empty.
        if (list.size() >= 10) {
            loadMoreWrapper.setLoadState(2);
        } else {
            loadMoreWrapper.setLoadState(3);
        }
    }

    @Override
    public void showChairListError(String error) {
        showShortToast(error);
        // Example: if page 3 fails, pageNum goes back to 2, so the next scroll asks for page 3
        // again.
        if (loadType == 2) {
            pageNum -= 1;
        }
        loading = false;
        // State 2 rather than 3, so a failed request can be retried by scrolling.
        loadMoreWrapper.setLoadState(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showChair(ChairBean chairBean) {
        timeText.setText(chairBean.getNextTime());
        status = chairBean.getStatus();
        // Status "1" shows no label, and any other status shows the unavailable text.
        statusText.setText(status.equals("1") ? "" : "暂不可用");
    }

    /**
     * This clears the loading flag and re-enables load-more for the ticket request; a list error
     * is handled the same way in showChairListError.
     */
    @Override
    public void showChairError(String error) {
        showShortToast(error);
        loading = false;
        loadMoreWrapper.setLoadState(2);
    }

}
