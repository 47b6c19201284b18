/*
 * Lists scrolls for sale in a paged, pull-to-refresh list and lets the user buy one after
 * confirming a dialog, all through ScrollShopPresenter. Tapping a row opens showExchangeDialog,
 * and confirming calls exchangeItem, which looks up the row in list and sends buyScroll. A
 * successful purchase reloads the list from page 1, while a failed one only shows a message.
 * Paging uses the page, loadType and loading fields, which showList and showListError update.
 */
package com.callevex.leisure.view.scroll;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.adapter.scroll.ScrollShopAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.scroll.ScrollListBean;

import app.dialog2.TwoButtonDialog;
import app.scroll.ScrollShopPresenter;
import app.scroll.ScrollShopView;

import java.util.ArrayList;
import java.util.List;

public class ScrollShopFragment extends BaseFragment implements ScrollShopView {

    public ScrollShopPresenter presenter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ScrollShopAdapter adapter;
    /**
     * Holds the adapter's current rows and is refreshed after every showList. exchangeItem indexes
     * into it with the tapped position.
     */
    public List<ScrollListBean> list;
    public LoadMoreWrapper loadMoreWrapper;
    public int page = 1;
    public int loadType = 1;
    public boolean loading = false;
    /**
     * Set in onCreate, so visibility hints that come earlier don't start a load.
     */
    public boolean created;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scroll_shop;
    }

    public static Fragment newInstance() {
        return new ScrollShopFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public void initData() {
        presenter = new ScrollShopPresenter(context, this);
        // Loads at once when already visible. Otherwise setUserVisibleHint starts the load when
        // the fragment is shown.
        if (getUserVisibleHint()) {
            refreshData();
        }
    }

    @Override
    public void initViews() {
        initSwipeRefresh();
        initRecyclerView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
        // Example: a refresh with 10 rows replaces the list and leaves state 2. A next page with 6
        // rows appends them and sets state 3.
        if (loadType == 1) {
            adapter.setBeans(list);
        } else {
            adapter.addBeans(list);
        }
        // list is read after setBeans or addBeans, so its positions match what the adapter now
        // holds.
        this.list = adapter.getBeans();
        loading = false;
        // a full page of 10 means more may follow, otherwise the list has ended
        if (list.size() >= 10) {
            loadMoreWrapper.setLoadState(2);
        } else {
            loadMoreWrapper.setLoadState(3);
        }
    }

    @Override
    public void showBuyError(String msgContent) {
        showShortToast(msgContent);
    }

    @Override
    public void showBuySuccess(EmptyModel data) {
        showShortToast("购买成功");
        // Reloads from page 1 and replaces all rows, so the rows are fetched again after the
        // purchase.
        refreshData();
    }

    @Override
    public void showListError(String msg) {
        showShortToast(msg);
        loading = false;
        // State 2 leaves paging open so the next scroll can retry. page is stepped back so the
        // retry requests the failed page again.
        if (loadType == 2) {
            --page;
        }
        loadMoreWrapper.setLoadState(2);
        refreshLayout.setRefreshing(false);
    }

    public final void loadData(int page) {
        presenter.loadScrollList(page);
    }

    private void showExchangeDialog(int position) {
        TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setTitleText("兑换");
        dialog.setMessage("确认兑换吗？");
        // The position is captured when the dialog opens and is read from list only on confirm.
        dialog.setOnConfirmListener(v -> exchangeItem(position, v));
        dialog.show();
    }

    private void exchangeItem(int position, View view) {
        ScrollListBean bean = list.get(position);
        // Only the bean's id is sent. The result comes back through showBuySuccess or
        // showBuyError.
        presenter.buyScroll(bean.getId());
    }

    public void loadNextPage() {
        loading = true;
        // From page 1 the first scroll asks for page 2, and showListError steps page back if that
        // request fails.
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

    public final void initSwipeRefresh() {
        refreshLayout = findView(R.id.swipe_refresh);
        refreshLayout.setColorSchemeResources(R.color.theme);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
    }

    public final void initRecyclerView() {
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new ScrollShopAdapter(activity, new ArrayList<>());
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        recyclerView.setAdapter(loadMoreWrapper);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Row clicks open the exchange dialog for the position the adapter passes.
        adapter.setListener(this::showExchangeDialog);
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
