/*
 * Runs two independent requests for the team screen: team tips through getTeam and user info
 * through getUserInfo. Each sends an empty parameter map and has its own callback. Results go to
 * the matching TeamView success or fault method. Because the requests finish separately, the view
 * may receive their results in either order.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.login.UserInfo;
import com.callevex.leisure.bean.user.TeamTipBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamPresenter {

    public TeamView view;
    public Context context;
    public TeamPresenter(Context context, TeamView view) {
        this.view = view;
        this.context = context;
    }

    public void loadTeam() {
        ResponseCallback<List<TeamTipBean>> callback = new ResponseCallback<List<TeamTipBean>>() {
            @Override
            public void onSuccess(List<TeamTipBean> response) {
                // The tip list is handed over whole, with no paging.
                view.showTeamTips(response);
            }

            @Override
            public void onFault(String error) {
                view.showTeamFault(error);
            }
        };
        Map<String,String> params = new HashMap<>();
        MethodApi.getTeam(params,new OnSuccessAndFaultSub(callback,context,false));
    }

    public void loadUserInfo(){
        ResponseCallback<UserInfo> callback = new ResponseCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                // The same getUserInfo call as UserInfoPresenter2, but the result is reported to
                // TeamView.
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
