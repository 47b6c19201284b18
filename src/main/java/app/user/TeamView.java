/*
 * Two success-and-fault pairs, one for team tips and one for user info, matching TeamPresenter's
 * two requests.
 */
package app.user;

import com.callevex.leisure.bean.login.UserInfo;
import com.callevex.leisure.bean.user.TeamTipBean;

import java.util.List;

public interface TeamView {
    void showTeamFault(String error);

    void showTeamTips(List<TeamTipBean> data);

    void showUserInfo(UserInfo data);

    void showUserInfoFault(String error);
}
