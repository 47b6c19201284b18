/*
 * Success and fault callbacks for PartnerPresenter's partner-info request.
 */
package app.user;

import com.callevex.leisure.bean.user.PartnerBean;

public interface PartnerView {
    void showPartnerFault(String error);

    void showPartner(PartnerBean data);
}
