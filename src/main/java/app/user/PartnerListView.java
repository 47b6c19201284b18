/*
 * Receives a page of partner rows, or the error message, from PartnerListPresenter.
 */
package app.user;

import com.callevex.leisure.bean.user.PartnerListBean;

import java.util.List;

public interface PartnerListView {
    void showPartnerListFault(String error);

    void showPartnerList(List<PartnerListBean> rows);
}
