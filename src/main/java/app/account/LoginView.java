/*
 * Receives the login outcome from LoginPresenter, either a LoginBean or an error message.
 */
package app.account;

import com.callevex.leisure.bean.login.LoginBean;

public interface LoginView {

    void showLoginSuccess(LoginBean loginBean);

    void showLoginError(String error);

}
