/*
 * Callbacks for the real-name screen covering authentication info, the submission result, the
 * order returned for payment and the final payment outcome, each with its own failure method.
 */
package app.user;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.order.OrderPayBean;
import com.callevex.leisure.bean.user.AuthenticationBean;

public interface RealNameView {

    void showAuthInfo(AuthenticationBean user);

    void showAuthInfoError(String msg);

    void showRealNameSuccess(EmptyModel user);

    void showRealNameError(String msg);


    void showPaySuccess();

    void showPayFailed();

    void showOrderPay(OrderPayBean orderPayBean);

    void showOrderPayError(String msg);
}
