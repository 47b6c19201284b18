/*
 * Receives the results of ForgetPasswordPresenter's reset and verify-code requests, with one
 * success and one error method for each.
 */
package app.account;

import com.callevex.leisure.bean.EmptyModel;

public interface ForgetPasswordView {

    void showForgetSuccess(EmptyModel emptyModel);

    void showForgetError(String error);

    void showVerifyCodeSuccess(EmptyModel emptyModel);

    void showVerifyCodeError(String error);

}
