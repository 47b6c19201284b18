/*
 * Loads one page of team members, ten per page, through MethodApi.getTeamList and hands the page's
 * rows or the error message to TeamListView. Each call builds its own callback, so loads of
 * separate pages are handled independently.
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

public class TeamListPresenter {

    public TeamListView view;
    public Context context;
    public TeamListPresenter(Context context, TeamListView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * 加载团队列表
     */
    public void loadTeamList(int page){
        ResponseCallback<BasePageModel<TeamListBean>> callback = new ResponseCallback<BasePageModel<TeamListBean>>() {
            @Override
            public void onSuccess(BasePageModel<TeamListBean> response) {
                // Only the rows from the page model are passed on to the view.
                view.showTeamList(response.getRows());
            }

            @Override
            public void onFault(String error) {
                view.showTeamListFault(error);
            }
        };
        Map<String, String> params = new HashMap<>();
        // The page is sent as decimal text, so page 1 gives pageNo "1" with pageSize "10".
        params.put("pageNo",""+page);
        params.put("pageSize","10");
        MethodApi.getTeamList(params,new OnSuccessAndFaultSub(callback,context,false));
    }
}
