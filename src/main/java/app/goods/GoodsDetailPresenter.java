/*
 * Fetches one goods record by id and passes the GoodsDetailBean, or the error message, to a
 * GoodsDetailView. loadGoodsDetail puts the id in a string map. It sends the map through
 * MethodApi.getAppGoodsById, inside an OnSuccessAndFaultSub that wraps the callback and the stored
 * context.
 */
package app.goods;

import android.content.Context;

import com.callevex.leisure.bean.goods.GoodsDetailBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailPresenter {

    public GoodsDetailView view;
    public Context context;

    public GoodsDetailPresenter(Context context, GoodsDetailView view) {
        this.view = view;
        this.context = context;
    }

    public void loadGoodsDetail(String id) {
        ResponseCallback<GoodsDetailBean> sub = new ResponseCallback<GoodsDetailBean>() {
            @Override
            public void onSuccess(GoodsDetailBean data) {
                view.showGoodsDetail(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showGoodsDetailError(errorMsg);
            }
        };
        Map<String, String> params = new HashMap<>();
        // The id is forwarded as given; nothing here parses it or checks it for empty.
        params.put("id", id);
        MethodApi.getAppGoodsById(params, new OnSuccessAndFaultSub(sub, context));
    }

}
