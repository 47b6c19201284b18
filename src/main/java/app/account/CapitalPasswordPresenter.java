/*
 * Sends capital-password change and verify-code requests to the server through MethodApi and
 * reports each outcome to a CapitalPasswordView. Each method builds an anonymous ResponseCallback
 * that forwards the success data or the error text to a matching pair of view methods. It then
 * fills a string parameter map and hands both to MethodApi, with the callback wrapped in an
 * OnSuccessAndFaultSub built from the stored context. Nothing is returned, so results reach the
 * caller only through the view.
 */
package app.account;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class CapitalPasswordPresenter {

    public CapitalPasswordView view;
    public Context context;

    public CapitalPasswordPresenter(Context context, CapitalPasswordView view) {
        this.view = view;
        this.context = context;
    }

    public void modifyCapitalPassword(String newPassword, String validCode) {
        ResponseCallback<EmptyModel> sub = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel data) {
                view.showCapitalPasswordSuccess(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showCapitalPasswordError(errorMsg);
            }
        };
        Map<String, String> params = new HashMap<>();
        // The mobile number is read from the MySelfInfo singleton, not taken as an argument, so
        // the request uses whatever mobile is stored there at call time.
        params.put("mobile", MySelfInfo.getInstance().getUserMobile());
        params.put("password", newPassword);
        params.put("validCode", validCode);
        MethodApi.modifyCapital(params, new OnSuccessAndFaultSub(sub, context));
    }

    /**
     * Unlike modifyCapitalPassword, this method takes the mobile from its caller.
     */
    public void sendVerifyCode(String mobile) {
        ResponseCallback<EmptyModel> sub = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel data) {
                view.showVerifyCodeSuccess(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showVerifyCodeError(errorMsg);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        MethodApi.verifyCode(params, new OnSuccessAndFaultSub(sub, context));
    }

}
