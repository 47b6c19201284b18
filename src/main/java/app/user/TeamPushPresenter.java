/*
 * Loads one page of the team list for a given user id and passes the rows, or the fault message on
 * failure, to a TeamPushView. The request carries userId, pageNo and a fixed pageSize of 10.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.user.TeamListBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class TeamPushPresenter {

    public TeamPushView view;
    public Context context;

    public TeamPushPresenter(Context context, TeamPushView view) {
        this.view = view;
        this.context = context;
    }

    public void loadTeamPushList(int pageNo, String id) {
        ResponseCallback<BasePageModel<TeamListBean>> callback = new ResponseCallback<BasePageModel<TeamListBean>>() {

            @Override
            public void onSuccess(BasePageModel<TeamListBean> bean) {
                view.showTeamList(bean.getRows());
            }

            @Override
            public void onFault(String msg) {
                view.showTeamError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // The id parameter is sent under the key userId; a null id goes into the map as a null
        // value.
        map.put("userId", id);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        MethodApi.getTeamPushList(map, new OnSuccessAndFaultSub(callback, context, false));
    }
}
