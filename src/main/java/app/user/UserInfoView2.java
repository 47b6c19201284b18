/*
 * Success and fault callbacks for UserInfoPresenter2's user-info request.
 */
package app.user;

import com.callevex.leisure.bean.login.UserInfo;

public interface UserInfoView2 {
    void showUserInfo(UserInfo userInfo);
    void showUserInfoFault(String error);
}
