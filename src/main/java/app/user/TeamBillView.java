/*
 * Receives a page of team bill rows, or the error message, from TeamBillPresenter.
 */
package app.user;

import com.callevex.leisure.bean.user.TeamBillBean;

import java.util.List;

public interface TeamBillView {
    void showTeamBillsFault(String error);

    void showTeamBills(List<TeamBillBean> rows);
}
