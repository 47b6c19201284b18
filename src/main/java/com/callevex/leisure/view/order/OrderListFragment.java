/*
 * The status comes from the arguments in onCreate. initViews builds the pull-to-refresh, the list
 * and the load-more footer, and initData creates the presenter and subscribes to the refresh
 * event. Loads run through refresh (page 1) or onLoadMore (next page), and every answer lands in
 * showOrderList or onOrderListError, which tell the two apart by pageState. The data is kept
 * twice: orders, indexed by parent position, and the adapter's flattened rows from toRows; every
 * action looks its order up in orders by the position its row carries.
 */
package com.callevex.leisure.view.order;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.adapter.order.OrderListAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.event.OrderListRefEvent;
import com.callevex.leisure.bean.order.OrderChildListBean;
import com.callevex.leisure.bean.order.OrderListBean;
import com.callevex.leisure.bean.order.OrderPayBean;
import com.callevex.leisure.util.rxbus.RxBus2;

import app.dialog2.TwoButtonDialog;
import app.order.OrderListPresenter;
import app.order.OrderListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the order list: the orders of one status (all for ""), filtered by the search keyword, ten a page.
 * Each order is shown as rows of its goods, the first with the order's header and the last with its totals and
 * actions. An OrderListRefEvent, posted after any order changes, reloads every tab.
 */
public class OrderListFragment extends BaseFragment implements OrderListView, OrderListAdapter.OnOrderActionListener {
    public String status;
    public String keyword;
    /**
     * Set at the end of onCreate; setUserVisibleHint can run before that, and its refresh waits
     * for both this flag and the presenter.
     */
    public boolean fragmentReady;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public OrderListPresenter presenter;
    public OrderListAdapter listAdapter;
    public LoadMoreWrapper loadMoreWrapper;
    public List<OrderListBean> orders = new ArrayList<>();
    /**
     * The last page asked for, starting at 1.
     */
    public int page = 1;
    public int pageState = 1;    //请求状态（1：刷新，2：加载）
    /**
     * True from a request until its answer or error; it blocks overlapping load-more requests and
     * a visibility refresh during a load.
     */
    public boolean loading = false;
    public Disposable refreshDisposable;

    public static Fragment newInstance(String status) {
        Fragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            status = args.getString("status");
        }
        fragmentReady = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    public void initViews() {
        swipeRefresh = findView(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this::refresh);
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        listAdapter = new OrderListAdapter(activity, new ArrayList<>());
        listAdapter.setListener(this);
        loadMoreWrapper = new LoadMoreWrapper(listAdapter);
        recyclerView.setAdapter(loadMoreWrapper);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //3：没有更多数据
                if (loading || loadMoreWrapper.getLoadState() == 3) {
                    return;
                }
                // State 1 shows the footer as loading. page is raised before the request and
                // lowered again by onOrderListError on failure: a failed request for page 3 leaves
                // page at 2.
                loadMoreWrapper.setLoadState(1);
                loading = true;
                pageState = 2;
                presenter.loadOrderList(keyword, ++page, status);
            }
        });
    }

    @Override
    public void initData() {
        presenter = new OrderListPresenter(context, this);
        refreshDisposable = RxBus2.getInstance().toObservable(OrderListRefEvent.class, event -> refresh());
        // A tab not yet visible does not load now; setUserVisibleHint(true) loads it when it is
        // selected.
        if (getUserVisibleHint()) {
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter != null means initData has run, so swipeRefresh exists too; a tab that is
        // already loading is not restarted.
        if (isVisibleToUser && fragmentReady && presenter != null && !loading) {
            refresh();
        }
    }

    /**
     * Searches this tab's orders by goods name.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Restarts at page 1 with the new keyword, for this tab's status only.
        refresh();
    }

    public void refresh() {
        // refresh does not check loading; page and pageState are reset so the answer is taken as a
        // new first page.
        swipeRefresh.setRefreshing(true);
        loading = true;
        page = 1;
        pageState = 1;
        presenter.loadOrderList(keyword, page, status);
    }

    /**
     * One row per goods of each order; an order without goods still gets its header and footer row.
     */
    public List<OrderChildListBean> toRows(List<OrderListBean> list, int firstPos) {
        List<OrderChildListBean> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            OrderListBean order = list.get(i);
            List<OrderChildListBean> items = order.getItems();
            int num = 0;
            for (OrderChildListBean item : items) {
                // num is the order's total quantity: items of qty 2 and 1 give 3, copied onto
                // every row of that order.
                num += item.getQty();
            }
            // A new list, but its rows are the order's own item objects, so the setters below also
            // change the beans held in orders.
            List<OrderChildListBean> orderRows = new ArrayList<>(items);
            if (orderRows.isEmpty()) {
                // An order with no items gets one blank row. Its goods flag is false, and it is
                // both first and last row, so it carries the header and the footer.
                orderRows.add(new OrderChildListBean());
            }
            for (int j = 0; j < orderRows.size(); j++) {
                OrderChildListBean row = orderRows.get(j);
                row.setGoods(!items.isEmpty());
                row.setTitle(j == 0);
                row.setLast(j == orderRows.size() - 1);
                // firstPos offsets the index so parentPos equals the order's index in orders.
                row.setParentPos(firstPos + i);
                row.setChildPos(j);
                row.setParentName(order.getTenantName());
                row.setParentStatus(order.getStatus());
                row.setParentPayType(order.getPayType());
                row.setParentNum(num);
                row.setParentPrice(order.getReceivablePrice());
                row.setParentPoint(order.getTotalPoint());
                row.setBackRemarks(order.getBackRemarks());
                rows.add(row);
            }
        }
        return rows;
    }

    @Override
    public void showOrderList(List<OrderListBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        swipeRefresh.setRefreshing(false);
        if (pageState == 1) {
            orders = new ArrayList<>(list);
            // A refresh replaces both orders and rows, numbering parents from 0.
            listAdapter.setOrders(toRows(list, 0));
        } else {
            // Rows are built before addAll so firstPos is the old size: with 10 orders loaded, the
            // next page's parents are numbered 10 to 19.
            listAdapter.addOrders(toRows(list, orders.size()));
            orders.addAll(list);
        }
        loading = false;
        //满一页（10条）时还可继续加载
        loadMoreWrapper.setLoadState(list.size() >= 10 ? 2 : 3);
    }

    @Override
    public void onOrderListError(String errorMsg) {
        showShortToast(errorMsg);
        swipeRefresh.setRefreshing(false);
        loading = false;
        // Only a load-more raised page, so only it is undone.
        if (pageState == 2) {
            page--;
        }
        // State 2 re-enables load-more, so the next scroll asks for the same page again.
        loadMoreWrapper.setLoadState(2);
    }

    private void confirm(String message, Runnable action) {
        TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setMessage(message);
        // The action runs only from the confirm listener.
        dialog.setOnConfirmListener(v -> action.run());
        dialog.show();
    }

    @Override
    public void onDeleteOrder(int pos) {
        // pos indexes orders and is read when confirm is tapped, not when the dialog opens.
        confirm("是否确认删除？", () -> presenter.deleteOrder(orders.get(pos).getId()));
    }

    @Override
    public void onCancelOrder(int pos) {
        confirm("是否确认取消订单？", () -> presenter.cancelOrder(orders.get(pos).getId()));
    }

    @Override
    public void onRemindShipment(int pos) {
        showShortToast("已提醒商家发货");
    }

    @Override
    public void onConfirmReceipt(int pos) {
        confirm("是否确认收货？", () -> presenter.takeOrder(orders.get(pos).getId()));
    }

    @Override
    public void onApplyRefund(int pos) {
        confirm("是否确认退款？", () -> presenter.returnOrder(orders.get(pos).getId()));
    }

    @Override
    public void onChildItemClick(int parentPos, int childPos) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // Only parentPos is used, so any goods row of an order opens the same detail.
        intent.putExtra("orderId", orders.get(parentPos).getId());
        startActivity(intent);
    }

    @Override
    public void onEvaluate(int pos) {
        // The app has no evaluation screen: the order's detail opens instead.
        onChildItemClick(pos, 0);
    }

    @Override
    public void onViewLogistics(int pos) {
        Intent intent = new Intent(context, OrderExpressActivity.class);
        intent.putExtra("com", orders.get(pos).getCom());
        intent.putExtra("nu", orders.get(pos).getNu());
        intent.putExtra("comName", orders.get(pos).getComName());
        startActivity(intent);
    }

    private void onOrderChanged(String message) {
        showShortToast(message);
        // Every tab subscribed to OrderListRefEvent reloads, this one included, so the order shows
        // under its new status.
        RxBus2.getInstance().post(new OrderListRefEvent());
    }

    @Override
    public void onOrderTaken(EmptyModel empty) {
        onOrderChanged("确认收货成功");
    }

    @Override
    public void onTakeOrderError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void onOrderReturned(EmptyModel empty) {
        onOrderChanged("申请退款成功");
    }

    @Override
    public void onReturnOrderError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void onOrderCancelled(EmptyModel empty) {
        onOrderChanged("取消订单成功");
    }

    @Override
    public void onCancelOrderError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void onOrderDeleted(EmptyModel empty) {
        onOrderChanged("删除订单成功");
    }

    @Override
    public void onDeleteOrderError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void onPayOrderLoaded(OrderPayBean orderInfo) {
    }

    @Override
    public void onPayOrderError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void onPointPaid(EmptyModel emptyModel) {
        onOrderChanged("支付订单成功");
    }

    @Override
    public void onPointPayError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void onPaySuccess() {
        onOrderChanged("支付订单成功");
    }

    @Override
    public void onPayFailed() {
        showShortToast("支付订单失败");
    }

    @Override
    public void onOrderSaved(String data) {
        onOrderChanged("修改成功");
    }

    @Override
    public void onSaveOrderError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the OrderListRefEvent subscription so the bus no longer calls refresh on this
        // destroyed fragment.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }
}
