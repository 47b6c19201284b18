/*
 * Callbacks a screen implements to receive scroll rows and asset data, with a separate error
 * method for each.
 */
package app.scroll;

import com.callevex.leisure.bean.scroll.ScrollAssetBean;
import com.callevex.leisure.bean.scroll.ScrollListBean;

import java.util.List;

public interface MyScrollView {

    void showList(List<ScrollListBean> households);

    void showError(String msg);

    void showAsset(ScrollAssetBean scrollAssetBean);

    void showAssetError(String msg);
}
