/*
 * Shows one order, loaded by orderId through OrderDetailPresenter, and lets the user act on it
 * according to its status. The presenter answers through the OrderDetailView callbacks here:
 * showOrderDetail fills the views and picks the action buttons, and each success callback shows a
 * toast, posts OrderListRefEvent and reloads the detail, so the screen always redraws from fresh
 * data after a change. Each state-changing click goes through a confirm dialog before it reaches
 * the presenter. Two RxBus subscriptions (address chosen, refresh requested) and a countdown timer
 * are held as Disposables and released in onDestroy together with the presenter.
 */
package com.callevex.leisure.view.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.TwoButtonDialog;
import app.order.OrderDetailPresenter;
import app.order.OrderDetailView;

import com.od.R;
import com.callevex.leisure.adapter.order.OrderDetailAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.event.AddressSelEvent;
import com.callevex.leisure.bean.event.OrderDetailRefEvent;
import com.callevex.leisure.bean.event.OrderListRefEvent;
import com.callevex.leisure.bean.order.OrderListBean;
import com.callevex.leisure.bean.order.OrderPayBean;
import com.callevex.leisure.util.StringUtils;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.address.AddressSetActivity;
import com.callevex.leisure.view.goods.GoodsDetailActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class OrderDetailActivity extends BaseActivity implements OrderDetailView, View.OnClickListener {

    /**
     * Each of these is looked up in initData2. The action buttons start hidden, and only
     * showOrderDetail makes them visible.
     */
    public TextView statusText, courierNameText, courierPhoneText, courierAddressText, tenantNameText, totalPriceText,
            courierPriceText, receivablePriceText, orderCodeText, copyOrderCodeButton, createTimeText, payDateText,
            deliveryDateText, receiveDateText,countdownText,backRemarksText,
            cancelButton, payButton, receiveButton, deleteButton, changeAddressButton, refundButton, expressButton,bonusPointText,bonusLabelText;

    public LinearLayout buttonLayout;
    public RecyclerView goodsList;
    public OrderDetailAdapter adapter;
    /**
     * Created in initListeners. Every load, action and payment request goes through it, so none of
     * them can run before that point.
     */
    public OrderDetailPresenter presenter;
    /**
     * Read once from the launching Intent's "orderId" extra and sent with every presenter request.
     * The order field below it holds the last loaded bean and stays null until the first
     * showOrderDetail.
     */
    public String orderId;
    //==================== 微信支付 Start =======================
    public IWXAPI wxApi;
    //==================== 微信支付 End =======================
    public OrderListBean order;
    /**
     * Kept so onDestroy can stop the bus subscriptions and the timer. countdownDisposable is
     * replaced each time a new countdown subscribes.
     */
    public Disposable addressSelDisposable, orderRefDisposable,countdownDisposable;
    /**
     * Set only when a countdown completes and never cleared, so from then on startCountdown
     * returns at once for the rest of this screen's life.
     */
    public boolean countdownFinished;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData2() {
        showTitle("订单详情");
        orderId = intent.getStringExtra("orderId");
        statusText = findView(R.id.tv_order_detail_status);
        courierNameText = findView(R.id.tv_order_detail_name);
        courierPhoneText = findView(R.id.tv_order_detail_phone);
        courierAddressText = findView(R.id.tv_order_detail_address);
        backRemarksText = findView(R.id.tv_order_detail_back_remarks);
        bonusPointText = findView(R.id.tv_order_detail_bonus);
        bonusLabelText = findView(R.id.tv_order_detail_bonus_label);
        tenantNameText = findView(R.id.tv_order_detail_tenant_name);
        totalPriceText = findView(R.id.tv_order_detail_total_price);
        countdownText = findView(R.id.tv_order_detail_countdown);
        courierPriceText = findView(R.id.tv_order_detail_courier_price);
        receivablePriceText = findView(R.id.tv_order_detail_receivable_price);
        orderCodeText = findView(R.id.tv_order_detail_order_code);
        copyOrderCodeButton = findView(R.id.tv_copy_order_code);
        createTimeText = findView(R.id.tv_order_detail_create_time);
        payDateText = findView(R.id.tv_order_detail_pay_date);
        deliveryDateText = findView(R.id.tv_order_detail_delivery_date);
        receiveDateText = findView(R.id.tv_order_detail_receive_date);

        cancelButton = findView(R.id.tv_order_cancel);
        receiveButton = findView(R.id.tv_order_receive);
        payButton = findView(R.id.tv_order_pay);
        deleteButton = findView(R.id.tv_order_delete);
        changeAddressButton = findView(R.id.tv_change_address);
        refundButton = findView(R.id.tv_order_refund);
        expressButton = findView(R.id.tv_order_express);
        buttonLayout = findView(R.id.layout_order_detail_button);


        cancelButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        changeAddressButton.setOnClickListener(this);
        refundButton.setOnClickListener(this);
        expressButton.setOnClickListener(this);

        copyOrderCodeButton.setOnClickListener(this);

        initRecyclerView();
        registerWeChat();
        // Buttons stay hidden until data arrives, so no action can be taken on an order that is
        // not loaded. The express handler relies on this because it reads order without a null
        // check.
        hideActionButtons();
    }

    public final void hideActionButtons() {
        cancelButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        receiveButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        changeAddressButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        expressButton.setVisibility(View.GONE);
    }

    @Override
    public void initListeners() {
        // The presenter must exist before subscribeWxPay, the first load and the bus handlers,
        // which all call it.
        presenter = new OrderDetailPresenter(context, this);
        presenter.subscribeWxPay();
        loadOrderDetail();
        // Both handlers run on later bus events. An address choice saves new courier details for
        // this order, and a refresh event simply reloads.
        addressSelDisposable = RxBus2.getInstance().toObservable(AddressSelEvent.class, this::onAddressSelected);
        orderRefDisposable = RxBus2.getInstance().toObservable(OrderDetailRefEvent.class, this::onOrderDetailRefresh);
    }

    public final void loadOrderDetail() {
        presenter.loadOrderDetail(orderId);
    }

    public final void initRecyclerView() {
        goodsList = findView(R.id.rv_order_detail);
        goodsList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new OrderDetailAdapter(activity, new ArrayList());
        goodsList.setAdapter(adapter);
        goodsList.setNestedScrollingEnabled(false);
        // The clicked position indexes order.getItems(), the same list given to the adapter in
        // showOrderDetail, so positions line up and order is already set by then.
        adapter.setListener(this::openGoodsDetail);
    }

    private void openGoodsDetail(int pos) {
        Intent intentDetail = new Intent(context, GoodsDetailActivity.class);
        intentDetail.putExtra("id", order.getItems().get(pos).getGoodsId());
        startActivity(intentDetail);
    }

    /**
     * The handle created here is what onPayOrderLoaded passes to presenter.sendWxPay.
     */
    public final void registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Posting OrderListRefEvent lets any subscriber to that event refresh, and the reload redraws
     * this order with its new status.
     */
    @Override
    public void onPaySuccess() {
        showShortToast("支付订单成功");
        RxBus2.getInstance().post(new OrderListRefEvent());
        loadOrderDetail();
    }

    @Override
    public void onPayFailed() {
        showShortToast("支付订单失败");
    }

    @Override
    public void onPayOrderLoaded(OrderPayBean payBean) {
        // The loaded payment data and the wxApi handle are both handed on to presenter.sendWxPay.
        presenter.sendWxPay(payBean, wxApi);
    }

    @Override
    public void onPayOrderError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onTakeOrderError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onOrderDetailError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onOrderTaken(EmptyModel emptyModel) {
        showShortToast("确认收货成功");
        RxBus2.getInstance().post(new OrderListRefEvent());
        loadOrderDetail();
    }

    /**
     * This is a static helper that takes the activity explicitly. The countdown Observer calls it
     * with OrderDetailActivity.this.
     */
    public static void reloadOrderDetail(OrderDetailActivity activity){
        activity.loadOrderDetail();
    }

    /**
     * 显示订单详情
     */
    @Override
    public void showOrderDetail(OrderListBean orderListBean) {
        // Saved for the click handlers, which read the pay type, express fields and order code
        // from it.
        order = orderListBean;
        // Resets every button, because a reload after an action can arrive with a different status
        // than the last one shown.
        hideActionButtons();
        statusText.setText(orderListBean.getStatusStr());

        // Disposes the previous timer first, so only one countdown at a time writes to
        // countdownText.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
        }
        countdownText.setVisibility(View.GONE);
        // Both counted states read getAutoCancel as the number of one-second steps. WAIT_PAY
        // labels it as auto-cancel, and the shipped state labels it as auto-receive.
        if (TextUtils.equals("WAIT_PAY",orderListBean.getStatus())) {
            buttonLayout.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);
            startCountdown(orderListBean.getAutoCancel(),"自动取消");
        } else if (TextUtils.equals("SUCCESS_CLOSED_SHIPMENTS",orderListBean.getStatus())){
            receiveButton.setVisibility(View.VISIBLE);
            startCountdown(orderListBean.getAutoCancel(),"自动收货");
        }
        courierAddressText.setText(orderListBean.getCourierAddress());
        courierNameText.setText(orderListBean.getCourierName());
        courierPhoneText.setText(orderListBean.getCourierPhone());

        backRemarksText.setVisibility(View.GONE);
        // The text is set before the emptiness check, so an empty remark also clears text left
        // from an earlier load.
        backRemarksText.setText(orderListBean.getBackRemarks());
        if (!TextUtils.isEmpty(orderListBean.getBackRemarks())){
            backRemarksText.setVisibility(View.VISIBLE);
        }


        tenantNameText.setText(orderListBean.getTenantName());
        adapter.setItems(orderListBean.getItems());
        // Point orders show points with the 闲豆 suffix. For example, totalPoint 120 shows "120闲豆"
        // as both total and receivable, and the courier price shows a bare "0" with no ¥.
        if (orderListBean.getPayType().equals("point")) {
            totalPriceText.setText(orderListBean.getTotalPoint()+"闲豆");
            courierPriceText.setText("0");
            receivablePriceText.setText(orderListBean.getTotalPoint()+"闲豆");
        } else {
            totalPriceText.setText("¥" + orderListBean.getTotalPrice());
            courierPriceText.setText("¥" + orderListBean.getCourierPrice());
            receivablePriceText.setText("¥" + orderListBean.getReceivablePrice());
        }
        orderCodeText.setText(orderListBean.getOrderCode());
        createTimeText.setText(orderListBean.getCreateTime());
        payDateText.setText(orderListBean.getPayDate());
        deliveryDateText.setText(orderListBean.getDeliveryDate());
        receiveDateText.setText(orderListBean.getReceiveDate());

        bonusPointText.setVisibility(View.GONE);
        bonusLabelText.setVisibility(View.GONE);
        // A bonus of zero or less keeps both bonus views hidden. A bonus of 5 shows "+5".
        if (orderListBean.getBonusPoint()>0){
            bonusPointText.setVisibility(View.VISIBLE);
            bonusLabelText.setVisibility(View.VISIBLE);
            bonusPointText.setText("+"+orderListBean.getBonusPoint());
        }


        // This switch adds to the buttons already set above. WAIT_PAY also gains change-address,
        // the shipped state also gains express, and any status not listed keeps every button
        // hidden.
        switch (orderListBean.getStatus()) {
            case "WAIT_PAY"://待付款
                payButton.setVisibility(View.VISIBLE);
                changeAddressButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                break;
            case "SUCCESS_WAIT_SHIPMENTS"://待发货
                refundButton.setVisibility(View.VISIBLE);
                changeAddressButton.setVisibility(View.VISIBLE);
                break;
            case "CANCEL"://已取消
                deleteButton.setVisibility(View.VISIBLE);
                break;
            case "SUCCESS"://已完成
                expressButton.setVisibility(View.VISIBLE);
                break;
            case "SUCCESS_CLOSED_SHIPMENTS"://已发货
                receiveButton.setVisibility(View.VISIBLE);
                expressButton.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * The courier address, name and phone from the event are saved on this order. onOrderSaved
     * then reloads the detail.
     */
    private void onAddressSelected(AddressSelEvent addressSelEvent) throws Exception {
        presenter.saveOrder(orderId,
                addressSelEvent.getCourierAddress(),
                addressSelEvent.getCourierName(),
                addressSelEvent.getCourierPhone());
    }

    private void onOrderDetailRefresh(OrderDetailRefEvent orderDetailRefEvent) throws Exception {
        loadOrderDetail();
    }

    /**
     * Shows a per-second countdown with the type label. When it completes, it marks
     * countdownFinished, shows "已" plus the type, and reloads. Because of that flag, the reload's
     * showOrderDetail does not start another countdown, so an order whose status is unchanged on
     * the server does not count down again in a loop.
     */
    public void startCountdown(int times,String type){

        if (countdownFinished){
            return;
        }
        countdownText.setVisibility(View.VISIBLE);
        // Emits once per second starting immediately; take(times + 1) with the map gives times,
        // times-1 … 0, so times = 3 shows 3, 2, 1, 0 and then completes. A negative times gives
        // take of zero, which completes at once.
        Observable.interval(0,1, TimeUnit.SECONDS)
        .take(Math.max(times+1, 0))
        //n-时间     算出剩余时间
        .map(aLong -> times-aLong)
        .doOnSubscribe(disposable -> {

         })
        //主线程显示
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept so that showOrderDetail and onDestroy can dispose it.
                countdownDisposable = d;
            }

            @Override
            public void onNext(Long value) {
                // Each value is the remaining count formatted by StringUtils.getHour, with "剩" in
                // front and the type label, such as "自动取消", after it.
                countdownText.setText("剩"+ StringUtils.getHour(value)+type);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and countdownText keeps its last shown value.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

                countdownFinished = true;
                countdownText.setText("已"+type);
                reloadOrderDetail(OrderDetailActivity.this);
            }
        });
    }

    @Override
    public void onCancelOrderError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onOrderCancelled(EmptyModel emptyModel) {
        showShortToast("取消订单成功");
        RxBus2.getInstance().post(new OrderListRefEvent());
        loadOrderDetail();
    }

    @Override
    public void onDeleteOrderError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onOrderDeleted(EmptyModel emptyModel) {
        showShortToast("删除订单成功");
        RxBus2.getInstance().post(new OrderListRefEvent());
        loadOrderDetail();
    }

    @Override
    public void onReturnOrderError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onOrderReturned(EmptyModel emptyModel) {
        showShortToast("申请退款成功");
        RxBus2.getInstance().post(new OrderListRefEvent());
        loadOrderDetail();
    }

    @Override
    public void onClick(View v) {
        // The five state-changing actions open a TwoButtonDialog and call the presenter only on
        // confirm. Change-address and express open other screens, and copy acts at once.
        switch (v.getId()) {
            case R.id.tv_order_cancel:
                TwoButtonDialog cancelDialog = new TwoButtonDialog(context);
                cancelDialog.setMessage("是否确认取消订单？");
                cancelDialog.setOnConfirmListener(this::cancelOrder);
                cancelDialog.show();
                break;
            case R.id.tv_order_pay:
                TwoButtonDialog payDialog = new TwoButtonDialog(context);
                payDialog.setMessage("是否确认付款？");
                payDialog.setOnConfirmListener(this::payOrder);
                payDialog.show();
                break;
            case R.id.tv_order_receive:
                TwoButtonDialog receiveDialog = new TwoButtonDialog(context);
                receiveDialog.setMessage("是否确认收货？");
                receiveDialog.setOnConfirmListener(this::confirmReceipt);
                receiveDialog.show();
                break;
            case R.id.tv_order_delete:
                TwoButtonDialog deleteDialog = new TwoButtonDialog(context);
                deleteDialog.setMessage("是否确认删除？");
                deleteDialog.setOnConfirmListener(this::deleteOrder);
                deleteDialog.show();
                break;
            case R.id.tv_order_refund:
                TwoButtonDialog applyDialog = new TwoButtonDialog(context);
                applyDialog.setMessage("是否确认退款？");
                applyDialog.setOnConfirmListener(this::applyRefund);
                applyDialog.show();
                break;
            case R.id.tv_change_address:
                Intent intentAddress = new Intent(context, AddressSetActivity.class);
                // isSel is passed as true. This screen receives an address choice only through
                // AddressSelEvent on the bus, which onAddressSelected handles.
                intentAddress.putExtra("isSel", true);
                startActivity(intentAddress);
                break;
            case R.id.tv_copy_order_code:
                // The guard skips copying before the first load or when the order code is empty,
                // so no success toast appears then.
                if (order != null && !TextUtils.isEmpty(order.getOrderCode())) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);//获取剪贴板管理器
                    cmb.setText(order.getOrderCode());
                    showShortToast("复制订单编号成功");
                }
                break;
            case R.id.tv_order_express:
                Intent intentExpress = new Intent(context, OrderExpressActivity.class);
                // These extra names match what OrderExpressActivity reads in its initData2.
                intentExpress.putExtra("com", order.getCom());
                intentExpress.putExtra("nu", order.getNu());
                intentExpress.putExtra("comName", order.getComName());
                startActivity(intentExpress);
                break;
        }
    }


    private void cancelOrder(View view) {
        presenter.cancelOrder(orderId);
    }

    private void payOrder(View view) {
        // The flag is true only when payType is exactly "money". "point", any other value or null
        // gives false, since TextUtils.equals accepts null.
        presenter.payOrder(orderId, TextUtils.equals("money", order.getPayType()));
    }

    private void confirmReceipt(View view) {
        presenter.takeOrder(orderId);
    }

    private void deleteOrder(View view) {
        presenter.deleteOrder(orderId);
    }

    private void applyRefund(View view) {
        presenter.returnOrder(orderId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each Disposable is checked for null because it is set only after its subscription
        // happens, and the timer may never have started.
        if (addressSelDisposable != null && !addressSelDisposable.isDisposed()) {
            addressSelDisposable.dispose();
        }
        if (orderRefDisposable != null && !orderRefDisposable.isDisposed()) {
            orderRefDisposable.dispose();
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        presenter.unsubscribe();
    }

    @Override
    public void onSaveOrderError(String msg) {
        showShortToast(msg);
    }

    /**
     * The orderId argument is not used here. The reload uses the field that was set at launch.
     */
    @Override
    public void onOrderSaved(String orderId) {
        showShortToast("修改成功");
        loadOrderDetail();
    }

    /**
     * A paid points order follows the same path as a paid order: toast, list refresh event, then
     * reload.
     */
    @Override
    public void onPointPaid(EmptyModel emptyModel) {
        showShortToast("支付订单成功");
        RxBus2.getInstance().post(new OrderListRefEvent());
        loadOrderDetail();
    }

    @Override
    public void onPointPayError(String msg) {
        showShortToast(msg);
    }
}
