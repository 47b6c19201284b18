/*
 * Callbacks for the exchange screen: the info to show and the exchange result, with an error
 * method for each.
 */
package app.user;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.user.XDChangeBean;

public interface XdExchangeView {

    void showXdInfo(XDChangeBean changeBean);

    void showXdInfoError(String msg);

    void showXdExchangeSuccess(EmptyModel user);

    void showXdExchangeError(String msg);
}
