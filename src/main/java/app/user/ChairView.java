/*
 * Callbacks for the chair ticket screen, with separate success and error methods for the ticket
 * summary and the paged list.
 */
package app.user;

import com.callevex.leisure.bean.user.ChairBean;
import com.callevex.leisure.bean.user.ChairListBean;

import java.util.List;

public interface ChairView {

    void showChair(ChairBean households);

    void showChairError(String msg);

    void showChairList(List<ChairListBean> data);

    void showChairListError(String msg);
}
