/*
 * Drives registration by asking the server whether an account exists, requesting a verify code for
 * a mobile, and submitting the registration, reporting each result to a RegisterView. Every method
 * builds an anonymous ResponseCallback whose success and fault branches call a matching pair of
 * view methods. It fills a string map and sends it with MethodApi inside an OnSuccessAndFaultSub
 * built from the stored context. The methods share only the view and the context, and the
 * presenter enforces no order between them.
 */
package app.account;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter {

    public RegisterView view;
    public Context context;

    public RegisterPresenter(Context context, RegisterView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * The four values are sent as given, under the keys myCode, validCode, username and password,
     * with no null or empty checks.
     */
    public void register(String username, String password, String validCode, String myCode) {
        ResponseCallback<EmptyModel> sub = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel data) {
                view.showRegisterSuccess(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showRegisterError(errorMsg);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("myCode", myCode);
        params.put("validCode", validCode);
        params.put("username", username);
        params.put("password", password);
        MethodApi.register(params, new OnSuccessAndFaultSub(sub, context));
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

    public void checkAccountExist(String account) {
        ResponseCallback<Boolean> sub = new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                view.showAccountExist(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showAccountExistError(errorMsg);
            }
        };
        Map<String, String> params = new HashMap<>();
        // The account is sent under the key username, the same key register uses for the account
        // name.
        params.put("username", account);
        MethodApi.accountExist(params, new OnSuccessAndFaultSub(sub, context));
    }

}
