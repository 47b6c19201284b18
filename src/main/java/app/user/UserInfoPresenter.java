/*
 * Updates one user profile field per call and reports the EmptyModel result or the fault message
 * to a UserInfoView. The type argument chooses which key carries the value.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenter {

    public UserInfoView view;
    public Context context;

    public UserInfoPresenter(Context context, UserInfoView view) {
        this.view = view;
        this.context = context;
    }

    public void updateUserInfo(String value, int type) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {

            @Override
            public void onSuccess(EmptyModel bean) {
                view.showUserInfoSuccess(bean);
            }

            @Override
            public void onFault(String msg) {
                view.showUserInfoError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // type 0：头像；1：昵称
        if (type == 0) {
            map.put("avatar", value);
        } else if (type == 1) {
            map.put("nickname", value);
        }
        MethodApi.updateUserInfo(map, new OnSuccessAndFaultSub(callback, context));
    }
}
