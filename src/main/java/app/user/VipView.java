/*
 * Callbacks for the VIP screen, with separate success and error methods for the VIP info and the
 * paged list.
 */
package app.user;

import com.callevex.leisure.bean.user.VipInfoBean;
import com.callevex.leisure.bean.user.VipListBean;

import java.util.List;

public interface VipView {
    void showVipInfo(VipInfoBean vipInfoBean);

    void showVipInfoError(String msg);

    void showVipList(List<VipListBean> data);

    void showVipListError(String msg);
}
