/*
 * Issues forgotten-password reset and verify-code requests and passes each outcome to a
 * ForgetPasswordView. Both methods follow one pattern. An anonymous ResponseCallback forwards the
 * success data or the error text to the matching view method, and a string map carries the request
 * fields. MethodApi sends the map, with the callback wrapped in an OnSuccessAndFaultSub built from
 * the stored context.
 */
package app.account;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordPresenter {

    public ForgetPasswordView view;
    public Context context;

    public ForgetPasswordPresenter(Context context, ForgetPasswordView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * The mobile comes from the caller, so this reset does not depend on any stored user data.
     * None of the three values is checked for null or empty before sending.
     */
    public void forgetPassword(String mobile, String newPassword, String validCode) {
        ResponseCallback<EmptyModel> sub = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel data) {
                view.showForgetSuccess(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showForgetError(errorMsg);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("validCode", validCode);
        params.put("mobile", mobile);
        params.put("password", newPassword);
        MethodApi.forget(params, new OnSuccessAndFaultSub(sub, context));
    }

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
