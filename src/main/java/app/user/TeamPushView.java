/*
 * Receives a page of team rows, or the message of a failed load.
 */
package app.user;

import com.callevex.leisure.bean.user.TeamListBean;

import java.util.List;

public interface TeamPushView {

    void showTeamList(List<TeamListBean> teamListBean);

    void showTeamError(String msg);
}
