/*
 * Receives SetupPresenter's results; showAppUpdate gets only an entry that passed the version and
 * download-URL checks.
 */
package app.setup;

import com.callevex.leisure.bean.login.ConfigBean;
import com.callevex.leisure.bean.login.UserInfo;
import com.callevex.leisure.bean.other.AppUpdateBean;

public interface SetupView {

    void showUserInfo(UserInfo userInfo);

    void showUserInfoError(String error);

    void showKindConfig(ConfigBean configBean);

    void showKindConfigError(String error);

    void showAppUpdate(AppUpdateBean appUpdateBean);

    void showUpdateError(String error);

}
