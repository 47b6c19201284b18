/*
 * Callbacks for the shop screen: a page of scroll rows and a purchase result, with separate error
 * messages for the list and the purchase.
 */
package app.scroll;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.scroll.ScrollListBean;

import java.util.List;

public interface ScrollShopView {

    void showList(List<ScrollListBean> households);

    void showListError(String msg);

    void showBuySuccess(EmptyModel user);

    void showBuyError(String msg);
}
