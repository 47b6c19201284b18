/*
 * Receives a page of team rows, or the error message, from TeamListPresenter.
 */
package app.user;

import com.callevex.leisure.bean.user.TeamListBean;

import java.util.List;

public interface TeamListView {
    void showTeamListFault(String error);
    void showTeamList(List<TeamListBean> rows);
}
