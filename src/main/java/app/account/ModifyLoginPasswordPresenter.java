/*
 * Changes the login password on the server and reports the outcome to a ModifyLoginPasswordView.
 * modifyLoginPassword sends the new and the old password in a string map through MethodApi. The
 * anonymous ResponseCallback forwards the EmptyModel or the error text to the view.
 */
package app.account;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class ModifyLoginPasswordPresenter {

    public ModifyLoginPasswordView view;
    public Context context;

    public ModifyLoginPasswordPresenter(Context context, ModifyLoginPasswordView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * The new password comes first and the old one second; swapping the arguments at a call site
     * would send each value under the other key.
     */
    public void modifyLoginPassword(String newPassword, String oldPassword) {
        ResponseCallback<EmptyModel> sub = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel data) {
                view.showModifyPasswordSuccess(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showModifyPasswordError(errorMsg);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("newPassword", newPassword);
        params.put("oldPassword", oldPassword);
        MethodApi.modifyPassword(params, new OnSuccessAndFaultSub(sub, context));
    }

}
