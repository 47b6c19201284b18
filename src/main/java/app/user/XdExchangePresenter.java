/*
 * Backs an XdExchangeView with two requests: an info request to xdExchangeOtcXdInfo, and an
 * exchange request to xdExchangeOtcXd that sends an amount. Each request routes its result and its
 * fault to its own view methods.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.user.XDChangeBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class XdExchangePresenter {

    public XdExchangeView view;
    public Context context;

    public XdExchangePresenter(Context context, XdExchangeView view) {
        this.view = view;
        this.context = context;
    }

    public void exchangeXd(float val) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {

            @Override
            public void onSuccess(EmptyModel bean) {
                view.showXdExchangeSuccess(bean);
            }

            @Override
            public void onFault(String msg) {
                view.showXdExchangeError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // The float is turned into text by Java's float-to-string rules, so 5f is sent as "5.0"
        // and 0.1f as "0.1". Values of 10 million or more switch to exponent form, such as
        // "1.0E7".
        map.put("exchangeVal", val + "");
        MethodApi.xdExchangeOtcXd(map, new OnSuccessAndFaultSub(callback, context, false));
    }

    public void loadXdInfo() {
        ResponseCallback<XDChangeBean> callback = new ResponseCallback<XDChangeBean>() {

            @Override
            public void onSuccess(XDChangeBean bean) {
                view.showXdInfo(bean);
            }

            @Override
            public void onFault(String msg) {
                view.showXdInfoError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // The info request passes no third argument to OnSuccessAndFaultSub, unlike the exchange
        // request, which passes false.
        MethodApi.xdExchangeOtcXdInfo(map, new OnSuccessAndFaultSub(callback, context));
    }
}
