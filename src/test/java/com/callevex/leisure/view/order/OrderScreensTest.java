/*
 * Drives the order screens end to end under Robolectric, against a backend server started before
 * each test. Each test logs in a mobile number of its own, saves a default address through the
 * address presenter, orders goods from the goods detail page, and then walks the order list, the
 * order detail and the screens those start. The system never starts an activity here. Each step
 * reads the intent the current activity asked to start from its shadow and builds the next
 * activity from it, so the order of clicks and builds is the navigation path. Server answers
 * arrive asynchronously, so every check on loaded data waits through MainLooper.until instead of
 * asserting at once. WeChat payment runs without the WeChat app: the pay type kept in SPUtils and
 * a PayResp sent through the SDK's own channel drive the pay entry screen.
 */
package com.callevex.leisure.view.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.callevex.leisure.R;
import com.callevex.leisure.util.SPUtils;
import com.callevex.leisure.view.address.AddressSetActivity;
import com.callevex.leisure.view.goods.CreateOrderActivity;
import com.callevex.leisure.view.goods.GoodsDetailActivity;
import com.callevex.leisure.wxapi.PayFailedActivity;
import com.callevex.leisure.wxapi.PaySuccessActivity;
import com.callevex.leisure.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.MainLooper;
import app.TestAccounts;
import app.ViewRecorder;
import backend.BackendServer;
import lib.leisure.common.mvp.address.AddressEditPresenter;
import lib.leisure.common.mvp.address.AddressEditView;

/**
 * An order made from a goods detail, paid by points or by WeChat (no WeChat here: only WeChat's answer,
 * which a test sends, pays it), seen in the order list and its detail, and its actions.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }

    /**
     * Both fields are set by setUp before every test. Each test logs in a mobile number that no
     * other test uses, which is why every order list below is expected to start empty.
     */
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start();
    }

    /** Logs in with a default address: a new user has 1000 闲豆. */
    private void logInWithAddress(String mobile) throws Exception {
        TestAccounts.logIn(server, app, mobile);
        // The address is saved before any order screen opens, so CreateOrderActivity finds it as
        // the default and sets courierId from it.
        addAddress("张三");
    }

    /**
     * Saves the address through the presenter instead of the address screens. Only the receiver
     * name changes between calls, and the phone, region and street are fixed.
     */
    private void addAddress(String name) throws Exception {
        Map<String, String> address = new HashMap<>();
        address.put("name", name);
        address.put("mobile", "13700000000");
        address.put("province", "浙江省");
        address.put("city", "杭州市");
        address.put("area", "西湖区");
        address.put("address", "文三路1号");
        // The recorder gives the presenter a view that records each call. Waiting for
        // onAddressSaved means the server holds the address before the caller goes on.
        ViewRecorder calls = new ViewRecorder();
        new AddressEditPresenter(app, calls.of(AddressEditView.class)).saveAddress(address);
        calls.await("onAddressSaved");
    }

    /** Buys the goods by points from its detail page; returns the screen that the payment opens. */
    private Intent buyByPoints(String goodsId, int qty) throws Exception {
        CreateOrderActivity create = buy(goodsId, qty, true);
        // The payment outcome shows as a started activity, either PaySuccessActivity or
        // PayFailedActivity. peek waits without taking it from the queue, and get then removes it,
        // so a later getNextStartedActivity on create would not see it again.
        MainLooper.until("payment answered", () -> shadowOf(create).peekNextStartedActivity() != null);
        return shadowOf(create).getNextStartedActivity();
    }

    /** Orders the goods from its detail page, to be paid by points or by WeChat. */
    private CreateOrderActivity buy(String goodsId, int qty, boolean byPoints) throws Exception {
        // The detail page loads its goods from the id extra. Its buy button starts
        // CreateOrderActivity, whose intent is read back from the detail's shadow.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(app, GoodsDetailActivity.class).putExtra("id", goodsId)).setup().get();
        // The buy button is only clicked once the goods have loaded. The point total check below
        // also reads detail.goods.
        MainLooper.until("goods loaded", () -> detail.goods != null);
        detail.buyButton.performClick();
        CreateOrderActivity create = Robolectric.buildActivity(CreateOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // courierId is set once the default address has arrived. Submitting before that would take
        // the no-address path that noOrderIsMadeWithoutAnAddress checks.
        MainLooper.until("default address chosen", () -> create.courierId != null);
        create.quantityInput.getEtNum().setText(String.valueOf(qty));
        if (byPoints) {
            // Choosing points payment shows quantity times unit points. For example, 2 of goods
            // 102 reads 240闲豆, matching the list test, so one unit costs 120.
            create.pointPayTab.performClick();
            assertEquals(qty * detail.goods.getUnitPointInt() + "闲豆", create.totalPointText.getText().toString());
        }
        // Submitting returns at once. The saved order and the payment outcome arrive later, and
        // callers wait for them.
        create.submitButton.performClick();
        return create;
    }

    private OrderListActivity orderList() {
        return Robolectric.buildActivity(OrderListActivity.class).setup().get();
    }

    /**
     * Takes the last intent the given activity asked to start, which must be for
     * OrderDetailActivity, and waits until its order has loaded from the server.
     */
    private OrderDetailActivity openDetail(Activity from) throws Exception {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        MainLooper.until("order detail", () -> detail.order != null);
        return detail;
    }

    /**
     * Clicks the confirm view of the newest dialog, then runs the main looper's queued tasks so
     * the click's effects happen before the caller continues. Server answers still need a
     * MainLooper.until wait.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOrderPaidByPointsShowsInTheListAndItsDetail() throws Exception {
        logInWithAddress("13800000301");
        Intent paid = buyByPoints("102", 2);
        // 2 × 120 = 240 points fits within the 1000 a new user holds, so the payment opens the
        // success screen.
        assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, paid).setup().get();
        // The success screen's view-order button starts the order list, which is built from that
        // intent.
        success.viewOrderButton.performClick();
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, shadowOf(success).getNextStartedActivity()).setup().get();

        OrderListFragment all = list.allFragment;
        MainLooper.until("the order listed", () -> all.orders.size() == 1);
        // A paid order waits for shipment, and its price line shows the 240 points paid.
        assertEquals("待发货", all.listAdapter.getOrders().get(0).getParentStatusStr());
        assertEquals("合计：240闲豆", all.listAdapter.getOrders().get(0).getParentPriceStr());
        MainLooper.row(all.recyclerView, 0).performClick();
        OrderDetailActivity detail = openDetail(list);
        assertEquals("待发货", detail.statusText.getText().toString());
        assertEquals("240闲豆", detail.receivablePriceText.getText().toString());
        assertEquals("张三", detail.courierNameText.getText().toString());
        // A paid order that has not shipped offers a refund.
        assertEquals(View.VISIBLE, detail.refundButton.getVisibility());
    }

    @Test
    public void aPaidOrderGetsAnotherAddressAndIsRefunded() throws Exception {
        logInWithAddress("13800000304");
        buyByPoints("102", 1);
        // The second address is added after the order was placed. The order still carries the
        // first one, and the address screen lists the other one to pick.
        addAddress("李四");
        OrderListActivity list = orderList();
        MainLooper.until("the order listed", () -> list.allFragment.orders.size() == 1);
        MainLooper.row(list.allFragment.recyclerView, 0).performClick();
        OrderDetailActivity detail = openDetail(list);

        detail.changeAddressButton.performClick();
        AddressSetActivity addresses = Robolectric.buildActivity(AddressSetActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        MainLooper.until("the other address listed", () -> addresses.addressAdapter.getItemCount() == 1);
        // The row's action button picks that address for the order. The still-open detail then
        // shows the new receiver name once the server has answered.
        MainLooper.row(addresses.addressList, 0).findViewById(R.id.btn_action).performClick();
        MainLooper.until("the new address on the order", () -> "李四".equals(detail.courierNameText.getText().toString()));

        // After the refund is confirmed, the order's status becomes REFUND_APPLY and the refund
        // button is hidden, so a refund can't be asked for twice.
        detail.refundButton.performClick();
        confirmDialog();
        MainLooper.until("refund applied", () -> "REFUND_APPLY".equals(detail.order.getStatus()));
        assertEquals(View.GONE, detail.refundButton.getVisibility());
    }

    @Test
    public void noOrderIsMadeWithoutAnAddress() throws Exception {
        // Logs in without saving any address, so courierId is never set.
        TestAccounts.logIn(server, app, "13800000305");
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(app, GoodsDetailActivity.class).putExtra("id", "102")).setup().get();
        MainLooper.until("goods loaded", () -> goods.goods != null);
        goods.buyButton.performClick();
        CreateOrderActivity create = Robolectric.buildActivity(CreateOrderActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        // Submitting with no address chosen only shows a toast and reveals the add-address prompt.
        create.submitButton.performClick();
        assertEquals("请选择地址后再提交", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, create.addAddressText.getVisibility());
        OrderListActivity list = orderList();
        // Waiting for loading to end, rather than for a size, proves the list loaded and is empty.
        MainLooper.until("the list loaded", () -> !list.allFragment.loading);
        assertEquals(0, list.allFragment.orders.size());
    }

    @Test
    public void anUnpaidOrderIsCancelledInTheListAndDeletedInItsDetail() throws Exception {
        logInWithAddress("13800000302");
        Intent failed = buyByPoints("101", 4);   // 1200 闲豆, more than the user has
        // A failed points payment still leaves the order saved as unpaid.
        assertEquals(PayFailedActivity.class.getName(), failed.getComponent().getClassName());
        OrderListActivity list = orderList();
        // Page 1 of the pager is the tab of orders waiting for payment.
        list.viewPager.setCurrentItem(1);
        OrderListFragment waitPay = list.waitPayFragment;
        MainLooper.until("the unpaid order listed", () -> waitPay.orders.size() == 1);
        // The cancel view in the row asks for confirmation. Once confirmed, the order leaves the
        // unpaid tab.
        MainLooper.row(waitPay.recyclerView, 0).findViewById(R.id.tv_cancel).performClick();
        confirmDialog();
        MainLooper.until("no unpaid order left", () -> waitPay.orders.isEmpty());

        // The cancelled order stays in the all-orders tab with status CANCEL.
        list.viewPager.setCurrentItem(0);
        MainLooper.until("the cancelled order listed", () -> list.allFragment.orders.size() == 1
                && "CANCEL".equals(list.allFragment.orders.get(0).getStatus()));
        MainLooper.row(list.allFragment.recyclerView, 0).performClick();
        OrderDetailActivity detail = openDetail(list);
        assertEquals("已取消", detail.statusText.getText().toString());
        // Deleting from the detail removes the order from the list that is still open underneath.
        detail.deleteButton.performClick();
        confirmDialog();
        MainLooper.until("the order gone from the list", () -> list.allFragment.orders.isEmpty());
    }

    @Test
    public void aShippedOrderShowsItsLogistics() throws Exception {
        logInWithAddress("13800000303");
        buyByPoints("102", 1);
        OrderListActivity list = orderList();
        MainLooper.until("the order listed", () -> list.allFragment.orders.size() == 1);
        // The server marks the order shipped with a courier code and number before the detail
        // opens, so the detail loads it as awaiting receipt.
        server.ship(list.allFragment.orders.get(0).getId(), "SF", "SF1001");
        MainLooper.row(list.allFragment.recyclerView, 0).performClick();
        OrderDetailActivity detail = openDetail(list);
        assertEquals("待收货", detail.statusText.getText().toString());
        detail.expressButton.performClick();
        OrderExpressActivity express = Robolectric.buildActivity(OrderExpressActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The tracking screen shows one event, and its title is the courier code passed to ship.
        MainLooper.until("the tracking events", () -> express.adapter.getItemCount() == 1);
        assertEquals("SF", express.titleView.getText().toString());

        // Confirming receipt completes the order, and the open detail reloads its status.
        detail.receiveButton.performClick();
        confirmDialog();
        MainLooper.until("receipt confirmed", () -> "已完成".equals(detail.statusText.getText().toString()));
    }

    /** WeChat's answer to a payment as WeChat sends it: through the WeChat SDK's own channel, to the app's pay entry. */
    private WXPayEntryActivity wechatAnswers(int errCode) {
        // errCode 0 is a successful payment. The tests also send -2, which the SDK uses for a
        // payment the user cancelled.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes the response under the SDK's own keys, so the pay entry reads it as it
        // would read a real answer.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // The channel starts an intent on the application aimed at the pay entry class, and that
        // intent is read back from the application's shadow.
        MMessageActV2.send(app, args);
        // The wx_token_key extra is added before the entry screen is built from the intent. The
        // entry handles the answer during setup, and idling runs whatever that handling posts.
        Intent answer = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    /** An order to be paid by WeChat, asked to be paid from its detail; nothing pays it without WeChat. */
    private OrderDetailActivity payByWechat(OrderListActivity list) throws Exception {
        // Passing false leaves WeChat as the payment choice. With no WeChat app installed,
        // submitting only shows a toast, but the order is already saved unpaid.
        buy("102", 1, false);
        MainLooper.until("the order saved, WeChat missing", () -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // The list was opened before this order existed, so it is refreshed. The wait also
        // requires loading to have ended, so the rows are current.
        list.allFragment.refresh();
        MainLooper.until("the order listed", () -> !list.allFragment.orders.isEmpty() && !list.allFragment.loading);
        MainLooper.row(list.allFragment.recyclerView, 0).performClick();
        OrderDetailActivity detail = openDetail(list);
        assertEquals("待付款", detail.statusText.getText().toString());
        // The pay type is reset to -1 first, so the wait below only passes once this payment
        // request writes 0.
        SPUtils.getInstance().putInt("sp_pay_type", -1);
        detail.payButton.performClick();
        confirmDialog();
        MainLooper.until("payment sent to WeChat", () -> SPUtils.getInstance().getInt("sp_pay_type", -1) == 0);
        return detail;
    }

    @Test
    public void wechatsAnswerOfSuccessOrFailureReachesTheWaitingOrder() throws Exception {
        logInWithAddress("13800000306");
        OrderListActivity list = orderList();
        OrderDetailActivity paid = payByWechat(list);
        // The server records the account's payment as made before the answer arrives. The reload
        // that follows the answer then finds the order paid.
        server.wechatPays("13800000306");
        WXPayEntryActivity success = wechatAnswers(0);
        assertEquals(View.VISIBLE, success.successLayout.getVisibility());
        assertEquals(View.GONE, success.failLayout.getVisibility());
        assertEquals(View.VISIBLE, success.viewOrderButton.getVisibility());
        // The detail from payByWechat is still open, and the success answer makes it reload its
        // order.
        MainLooper.until("the paid order reloaded", () -> "待发货".equals(paid.statusText.getText().toString()));

        // A second unpaid order is made from the same list, and this time the answer is a failure.
        OrderDetailActivity cancelled = payByWechat(list);
        WXPayEntryActivity failure = wechatAnswers(-2);
        assertEquals(View.GONE, failure.successLayout.getVisibility());
        assertEquals(View.VISIBLE, failure.failLayout.getVisibility());
        assertEquals("支付订单失败", ShadowToast.getTextOfLatestToast());
        // A failed answer leaves the waiting order unpaid.
        assertEquals("待付款", cancelled.statusText.getText().toString());
    }

    @Test
    public void anAnswerToAFeeOrVipPaymentOffersNoOrders() {
        // Pay type 2 is stored with no login and no order. The success screen still shows success
        // but offers no way to view orders.
        SPUtils.getInstance().putInt("sp_pay_type", 2);
        WXPayEntryActivity success = wechatAnswers(0);
        assertEquals(View.VISIBLE, success.successLayout.getVisibility());
        assertEquals(View.GONE, success.viewOrderButton.getVisibility());
    }
}
