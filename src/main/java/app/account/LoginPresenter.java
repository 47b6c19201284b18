/*
 * Sends a login request and hands the resulting LoginBean or the error message to a LoginView.
 * login puts username, password and deviceId into a string map. It passes the map to MethodApi
 * with an OnSuccessAndFaultSub that wraps the callback and the stored context.
 */
package app.account;

import android.content.Context;

import com.callevex.leisure.bean.login.LoginBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter {

    public LoginView view;
    public Context context;

    public LoginPresenter(Context context, LoginView view) {
        this.view = view;
        this.context = context;
    }

    public void login(String username, String password, String deviceId) {
        ResponseCallback<LoginBean> sub = new ResponseCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                // The presenter keeps nothing from the LoginBean; it passes the bean to the view
                // as received.
                view.showLoginSuccess(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showLoginError(errorMsg);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("deviceId", deviceId);
        MethodApi.login(params, new OnSuccessAndFaultSub(sub, context));
    }

}
