/*
 * Receives RegisterPresenter's results: the registration outcome, the verify-code outcome, and
 * whether an account exists, each paired with an error method.
 */
package app.account;

import com.callevex.leisure.bean.EmptyModel;

public interface RegisterView {

    void showRegisterSuccess(EmptyModel emptyModel);

    void showRegisterError(String error);

    void showVerifyCodeSuccess(EmptyModel emptyModel);

    void showVerifyCodeError(String error);

    void showAccountExist(boolean exists);

    void showAccountExistError(String error);

}
