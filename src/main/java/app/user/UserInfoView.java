/*
 * Receives the result or error message of a profile field update.
 */
package app.user;

import com.callevex.leisure.bean.EmptyModel;

public interface UserInfoView {

    void showUserInfoSuccess(EmptyModel user);

    void showUserInfoError(String msg);
}
