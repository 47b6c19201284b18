/*
 * Callbacks for ConfirmOrderPresenter, grouped as success/error pairs for addresses, order saving,
 * WeChat prepay data and point payment, plus onPaySuccess and onPayFailed for the WeChat payment
 * outcome.
 */
package app.order;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.address.AddressBean;
import com.callevex.leisure.bean.order.OrderPayBean;

import java.util.List;

public interface ConfirmOrderView {
    void showAddresses(List<AddressBean> addresses);
    void showAddressError(String errorMsg);

    //生成订单成功
    void onOrderSaved(String id);
    void showSaveOrderError(String errorMsg);


    //微信支付请求成功
    void onPayOrderLoaded(OrderPayBean orderInfo);
    void onPayOrderError(String errorMsg);

    void onPointPaid(EmptyModel emptyModel);
    void onPointPayError(String errorMsg);

    void onPaySuccess();
    void onPayFailed();
}
