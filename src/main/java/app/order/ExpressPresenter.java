/*
 * Sends com and nu to queryCourierList and hands the returned entries, or the error text, to an
 * ExpressView. Each call makes one independent request, and the presenter keeps no results between
 * calls.
 */
package app.order;

import android.content.Context;

import com.callevex.leisure.bean.order.OrderExpressBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressPresenter {
    public Context context;
    public ExpressView view;

    public ExpressPresenter(Context context, ExpressView view) {
        this.view = view;
        this.context = context;
    }

    public void queryExpress(String com, String nu) {
        ResponseCallback<List<OrderExpressBean>> responseCallback = new ResponseCallback<List<OrderExpressBean>>() {
            @Override
            public void onSuccess(List<OrderExpressBean> data) {
                view.showExpressList(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showExpressError(errorMsg);
            }
        };

        Map<String, String> params = new HashMap<>();
        // Both values go in as given; a HashMap accepts null values, so a null argument is stored
        // here rather than rejected.
        params.put("com", com);
        params.put("nu", nu);
        MethodApi.queryCourierList(params, new OnSuccessAndFaultSub(responseCallback, context));
    }

}
