/*
 * Drives orders through the order presenters against a freshly started BackendServer, logging in
 * first so each call carries a token. saveOrder and detail wrap the create and reload steps. Every
 * presenter reports to one shared ViewRecorder, so each await must name the next view call
 * exactly.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.callevex.leisure.bean.login.UserInfo;
import com.callevex.leisure.bean.order.OrderConfirmBean;
import com.callevex.leisure.bean.order.OrderConfirmGoodsBean;
import com.callevex.leisure.bean.order.OrderListBean;
import com.callevex.leisure.bean.order.OrderPayBean;
import com.callevex.leisure.util.SPUtils;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.TestAccounts;
import app.ViewRecorder;
import app.user.UserInfoPresenter2;
import app.user.UserInfoView2;
import backend.BackendServer;
import app.MainLooper;

/** An order's life through the order presenters, MethodApi and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderPresentersTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }

    private BackendServer server;
    private Activity activity;
    private final ViewRecorder calls = new ViewRecorder();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils.init(activity);
    }

    /**
     * Builds a one-line order for a goods id, quantity and payment type with fixed courier
     * details, saves it, and returns onOrderSaved's first argument, the new order's id.
     */
    private String saveOrder(String goodsId, int qty, String payType) throws Exception {
        OrderConfirmGoodsBean goods = new OrderConfirmGoodsBean();
        goods.setGoodsId(goodsId);
        goods.setQty(qty);
        OrderConfirmBean order = new OrderConfirmBean();
        order.setGoods(Collections.singletonList(goods));
        order.setPayType(payType);
        order.setCourierName("张三");
        order.setCourierPhone("13700000000");
        order.setCourierAddress("浙江省杭州市西湖区文三路1号");
        new ConfirmOrderPresenter(activity, calls.of(ConfirmOrderView.class)).saveOrder(order);
        return (String) calls.await("onOrderSaved");
    }

    /**
     * A fresh presenter for each reload, but the shared recorder means any earlier unconsumed view
     * call fails this await.
     */
    private OrderListBean detail(String id) throws Exception {
        new OrderDetailPresenter(activity, calls.of(OrderDetailView.class)).loadOrderDetail(id);
        return (OrderListBean) calls.await("showOrderDetail");
    }

    @Test
    public void anOrderPaidByPointsIsShippedTakenAndDeleted() throws Exception {
        TestAccounts.logIn(server, activity, "13800000101");
        String id = saveOrder("102", 2, "point");
        ConfirmOrderPresenter confirm = new ConfirmOrderPresenter(activity, calls.of(ConfirmOrderView.class));
        // false pays with points; true, as in the other test, returns WeChat prepay data instead.
        confirm.payOrder(id, false);
        calls.await("onPointPaid");
        assertEquals("SUCCESS_WAIT_SHIPMENTS", detail(id).getStatus());
        new UserInfoPresenter2(activity, calls.of(UserInfoView2.class)).loadUserInfo();
        // Reloading the user info checks the xd value the backend holds after the points payment.
        assertEquals("760", ((UserInfo) calls.await("showUserInfo")).getXd());

        OrderDetailPresenter detail = new OrderDetailPresenter(activity, calls.of(OrderDetailView.class));
        // A paid order can no longer be cancelled, and it cannot be taken before shipment; both
        // come back as error calls carrying the backend's text.
        detail.cancelOrder(id);
        assertEquals("只有待付款的订单可以取消", calls.await("onCancelOrderError"));
        detail.takeOrder(id);
        assertEquals("订单还未发货", calls.await("onTakeOrderError"));

        // ship() marks the order shipped on the server side with a courier code and tracking
        // number, which the express query then returns as one entry.
        server.ship(id, "SF", "SF1001");
        new ExpressPresenter(activity, calls.of(ExpressView.class)).queryExpress("SF", "SF1001");
        assertEquals(1, ((List<?>) calls.await("showExpressList")).size());
        OrderListPresenter list = new OrderListPresenter(activity, calls.of(OrderListView.class));
        list.takeOrder(id);
        calls.await("onOrderTaken");
        // Arguments are a keyword, page 1 and a status filter; the taken order must be the first
        // result.
        list.loadOrderList("保温杯", 1, "SUCCESS");
        assertEquals(id, ((OrderListBean) ((List<?>) calls.await("showOrderList")).get(0)).getId());
        list.deleteOrder(id);
        calls.await("onOrderDeleted");
        // With no keyword or status the list is empty, so deleting removed the order entirely.
        list.loadOrderList(null, 1, null);
        assertEquals(0, ((List<?>) calls.await("showOrderList")).size());
    }

    @Test
    public void wechatPayLeavesTheOrderUnpaidAndTooFewBeansPayNothing() throws Exception {
        TestAccounts.logIn(server, activity, "13800000102");
        String id = saveOrder("101", 4, "money");
        OrderDetailPresenter detail = new OrderDetailPresenter(activity, calls.of(OrderDetailView.class));
        detail.payOrder(id, true);
        // The WeChat path returns prepay data but leaves the order unpaid.
        assertNotNull(((OrderPayBean) calls.await("onPayOrderLoaded")).prepayId);
        detail.payOrder(id, false);
        // The points payment is refused because the account has too few beans, and the status
        // stays WAIT_PAY.
        assertEquals("闲豆不足", calls.await("onPointPayError"));
        assertEquals("WAIT_PAY", detail(id).getStatus());
        // An unpaid order can still be cancelled, which moves it to CANCEL.
        detail.cancelOrder(id);
        calls.await("onOrderCancelled");
        assertEquals("CANCEL", detail(id).getStatus());
    }
}
