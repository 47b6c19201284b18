/*
 * Callback contract through which CapitalPasswordPresenter delivers the outcomes of its password
 * change and verify-code requests.
 */
package app.account;

import com.callevex.leisure.bean.EmptyModel;

public interface CapitalPasswordView {

    void showCapitalPasswordSuccess(EmptyModel emptyModel);

    void showCapitalPasswordError(String error);

    void showVerifyCodeSuccess(EmptyModel emptyModel);

    void showVerifyCodeError(String error);

}
