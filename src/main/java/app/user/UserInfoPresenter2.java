/*
 * Fetches user info through MethodApi.getUserInfo with an empty parameter map and passes the
 * UserInfo, or the error message, to UserInfoView2. Each call makes a new request with its own
 * callback, so repeated loads each produce their own view update.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.login.UserInfo;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenter2 {

    public UserInfoView2 view;
    public Context context;
    public UserInfoPresenter2(Context context, UserInfoView2 view) {
        this.view = view;
        this.context = context;
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo(){
        ResponseCallback<UserInfo> callback = new ResponseCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                view.showUserInfo(response);
            }

            @Override
            public void onFault(String error) {
                view.showUserInfoFault(error);
            }
        };
        Map<String, String> params = new HashMap<>();
        MethodApi.getUserInfo(params, new OnSuccessAndFaultSub(callback, context,false));

    }
}
