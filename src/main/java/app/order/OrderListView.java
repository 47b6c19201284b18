/*
 * Callbacks for OrderListPresenter: one page of order rows or a list error, one success/error pair
 * for each per-order action (take, return, cancel, delete, prepay load, point payment and courier
 * edit), plus onPaySuccess and onPayFailed for the WeChat payment outcome.
 */
package app.order;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.order.OrderListBean;
import com.callevex.leisure.bean.order.OrderPayBean;

import java.util.List;

public interface OrderListView {
    void showOrderList(List<OrderListBean> orders);

    void onOrderListError(String errorMsg);

    void onTakeOrderError(String errorMsg);

    void onOrderTaken(EmptyModel empty);

    void onOrderReturned(EmptyModel empty);

    void onReturnOrderError(String errorMsg);

    void onCancelOrderError(String errorMsg);

    void onOrderCancelled(EmptyModel empty);

    void onDeleteOrderError(String errorMsg);

    void onOrderDeleted(EmptyModel empty);
    /**
     * 微信支付
     */
    //微信支付请求成功
    void onPayOrderLoaded(OrderPayBean orderInfo);
    void onPayOrderError(String errorMsg);

    void onPointPaid(EmptyModel emptyModel);
    void onPointPayError(String errorMsg);

    void onPaySuccess();
    void onPayFailed();

    //编辑订单
    void onOrderSaved(String data);

    void onSaveOrderError(String msg);
}
