/*
 * Receives one goods detail record, or an error message, from GoodsDetailPresenter.
 */
package app.goods;

import com.callevex.leisure.bean.goods.GoodsDetailBean;

public interface GoodsDetailView {

    void showGoodsDetail(GoodsDetailBean goodsDetailBean);

    void showGoodsDetailError(String error);

}
