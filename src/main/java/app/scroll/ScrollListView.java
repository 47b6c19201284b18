/*
 * Callbacks for a screen that shows one page of scroll rows or an error message.
 */
package app.scroll;

import com.callevex.leisure.bean.scroll.ScrollListBean;

import java.util.List;

public interface ScrollListView {

    void showList(List<ScrollListBean> households);

    void showError(String msg);
}
