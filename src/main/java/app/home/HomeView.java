/*
 * Receives every HomePresenter result: sign state, the sign action, lucky info, the two lucky send
 * actions, lucky goods, banners and goods classes. Each success method is paired with an error
 * method that takes the message.
 */
package app.home;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.goods.GoodsClassifyBean;
import com.callevex.leisure.bean.home.BannerBean;
import com.callevex.leisure.bean.home.LuckyBean;
import com.callevex.leisure.bean.home.LuckyGoodsBean;
import com.callevex.leisure.bean.home.LuckyInfoBean;
import com.callevex.leisure.bean.home.SignBean;

import java.util.List;

public interface HomeView {

    void showSign(SignBean bean);

    void showSignError(String error);

    void showSignResult(EmptyModel bean);

    void showSignResultError(String error);

    void showLuckyInfo(LuckyInfoBean bean);

    void showLuckyInfoError(String error);

    /**
     * Gets the whole list from sendVipLucky, while showSendLucky below gets a single LuckyBean.
     */
    void showVipLucky(List<LuckyBean> beans);

    void showSendVipLuckyError(String error);

    void showSendLucky(LuckyBean bean);

    void showSendLuckyError(String error);

    void showLuckyGoods(List<LuckyGoodsBean> beans);

    void showLuckyGoodsError(String error);

    void showBanners(List<BannerBean> banners);

    void showBannerError(String error);

    void showGoodsClassify(List<GoodsClassifyBean> bean);

    void showGoodsClassifyError(String error);

}
