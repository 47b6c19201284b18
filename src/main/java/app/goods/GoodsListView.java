/*
 * Receives one page's list of goods rows, or an error message, from GoodsListPresenter.
 */
package app.goods;

import com.callevex.leisure.bean.goods.GoodsListBean;

import java.util.List;

public interface GoodsListView {

    void showGoodsList(List<GoodsListBean> goodsListBeans);

    void showGoodsListError(String error);

}
