/*
 * Loads the home screen's data from the server and runs its sign and lucky actions, delivering
 * each result to a HomeView. Every method has the same shape: an anonymous ResponseCallback routes
 * the success data to one view method and the error text to a paired one. MethodApi then receives
 * an empty HashMap and an OnSuccessAndFaultSub built from the stored context. No method takes
 * arguments or keeps state, and the presenter imposes no order between them. The load methods pass
 * false as a third OnSuccessAndFaultSub argument, while sign, sendVipLucky and sendLucky use the
 * two-argument form.
 */
package app.home;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.goods.GoodsClassifyBean;
import com.callevex.leisure.bean.home.BannerBean;
import com.callevex.leisure.bean.home.LuckyBean;
import com.callevex.leisure.bean.home.LuckyGoodsBean;
import com.callevex.leisure.bean.home.LuckyInfoBean;
import com.callevex.leisure.bean.home.SignBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.List;

public class HomePresenter {

    public HomeView view;
    public Context context;

    public HomePresenter(Context context, HomeView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * Reads the sign state as a SignBean. The presenter caches nothing, so each call issues a
     * fresh request.
     */
    public void loadSignInfo() {
        ResponseCallback<SignBean> sub = new ResponseCallback<SignBean>() {
            @Override
            public void onSuccess(SignBean data) {
                view.showSign(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showSignError(errorMsg);
            }
        };
        MethodApi.mySignForSix(new HashMap<>(), new OnSuccessAndFaultSub(sub, context, false));
    }

    /**
     * Success carries only an EmptyModel, so the view gets confirmation but no updated sign data.
     * Through this presenter, fresh SignBean data comes only from another loadSignInfo call.
     */
    public void sign() {
        ResponseCallback<EmptyModel> sub = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel data) {
                view.showSignResult(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showSignResultError(errorMsg);
            }
        };
        MethodApi.sign(new HashMap<>(), new OnSuccessAndFaultSub(sub, context));
    }

    public void loadLuckyInfo() {
        ResponseCallback<LuckyInfoBean> sub = new ResponseCallback<LuckyInfoBean>() {
            @Override
            public void onSuccess(LuckyInfoBean data) {
                view.showLuckyInfo(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showLuckyInfoError(errorMsg);
            }
        };
        MethodApi.getLuckyInfo(new HashMap<>(), new OnSuccessAndFaultSub(sub, context, false));
    }

    /**
     * This method delivers a List of LuckyBean, while sendLucky below delivers a single LuckyBean.
     * Each success path uses its own view method, showVipLucky or showSendLucky.
     */
    public void sendVipLucky() {
        ResponseCallback<List<LuckyBean>> sub = new ResponseCallback<List<LuckyBean>>() {
            @Override
            public void onSuccess(List<LuckyBean> data) {
                view.showVipLucky(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showSendVipLuckyError(errorMsg);
            }
        };
        MethodApi.sendVipLucky(new HashMap<>(), new OnSuccessAndFaultSub(sub, context));
    }

    public void sendLucky() {
        ResponseCallback<LuckyBean> sub = new ResponseCallback<LuckyBean>() {
            @Override
            public void onSuccess(LuckyBean data) {
                view.showSendLucky(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showSendLuckyError(errorMsg);
            }
        };
        MethodApi.sendLucky(new HashMap<>(), new OnSuccessAndFaultSub(sub, context));
    }

    /**
     * Loads a list of LuckyGoodsBean, a separate request from the LuckyInfoBean fetched by
     * loadLuckyInfo.
     */
    public void loadLuckyGoods() {
        ResponseCallback<List<LuckyGoodsBean>> sub = new ResponseCallback<List<LuckyGoodsBean>>() {
            @Override
            public void onSuccess(List<LuckyGoodsBean> data) {
                view.showLuckyGoods(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showLuckyGoodsError(errorMsg);
            }
        };
        MethodApi.getLuckyGoods(new HashMap<>(), new OnSuccessAndFaultSub(sub, context, false));
    }

    public void loadBanners() {
        ResponseCallback<List<BannerBean>> sub = new ResponseCallback<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> data) {
                // The list is forwarded without a null or empty check, so the view receives
                // whatever the callback gets.
                view.showBanners(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showBannerError(errorMsg);
            }
        };
        MethodApi.getBanner(new HashMap<>(), new OnSuccessAndFaultSub(sub, context, false));
    }

    /**
     * Goods types come from findMallGoodsTypeOne and reach the view as GoodsClassifyBean items.
     */
    public void loadGoodsClassify() {
        ResponseCallback<List<GoodsClassifyBean>> sub = new ResponseCallback<List<GoodsClassifyBean>>() {
            @Override
            public void onSuccess(List<GoodsClassifyBean> data) {
                view.showGoodsClassify(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showGoodsClassifyError(errorMsg);
            }
        };
        MethodApi.findMallGoodsTypeOne(new HashMap<>(), new OnSuccessAndFaultSub(sub, context, false));
    }

}
