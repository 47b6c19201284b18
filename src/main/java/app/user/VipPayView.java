/*
 * Callbacks for VIP purchase: VIP info, the created order and the payment outcome, each with its
 * own failure method.
 */
package app.user;

import com.callevex.leisure.bean.order.OrderPayBean;
import com.callevex.leisure.bean.user.VipInfoBean;

public interface VipPayView {
    void showPaySuccess();

    void showPayFailed();

    void showOrderPay(OrderPayBean orderPayBean);

    void showPayError(String msg);

    void showVipInfo(VipInfoBean vipInfoBean);

    void showVipInfoError(String msg);
}
