/*
 * Receives the outcome of a login-password change from ModifyLoginPasswordPresenter.
 */
package app.account;

import com.callevex.leisure.bean.EmptyModel;

public interface ModifyLoginPasswordView {

    void showModifyPasswordSuccess(EmptyModel emptyModel);

    void showModifyPasswordError(String error);

}
