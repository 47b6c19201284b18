/*
 * Loads one page of goods of a given type and hands its rows to a GoodsListView.
 */
package app.goods;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.goods.GoodsListBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class GoodsListPresenter {

    public GoodsListView view;
    public Context context;

    public GoodsListPresenter(Context context, GoodsListView view) {
        this.view = view;
        this.context = context;
    }

    public void loadGoodsPage(String type, int current) {
        ResponseCallback<BasePageModel<GoodsListBean>> sub = new ResponseCallback<BasePageModel<GoodsListBean>>() {
            @Override
            public void onSuccess(BasePageModel<GoodsListBean> data) {
                // Only getRows() reaches the view; any other fields of the page model are dropped
                // here.
                view.showGoodsList(data.getRows());
            }

            @Override
            public void onFault(String errorMsg) {
                view.showGoodsListError(errorMsg);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("goodsType", type);
        // The int page number becomes a string by concatenation, so 3 is sent as "3". pageSize is
        // fixed at "10" and callers cannot change it.
        params.put("pageNo", current + "");
        params.put("pageSize", "10");
        // false is passed as a third OnSuccessAndFaultSub argument, unlike the two-argument form
        // used by the account presenters.
        MethodApi.findAppGoodsPage(params, new OnSuccessAndFaultSub(sub, context, false));
    }

}
