/*
 * Loads one page of team bills, ten per page, through MethodApi.getTeamBillList and hands the
 * page's rows or the error message to TeamBillView. Each call is its own request, so a caller
 * stepping through pages passes the next page number each time.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.user.TeamBillBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class TeamBillPresenter {

    public TeamBillView view;
    public Context context;
    public TeamBillPresenter(Context context, TeamBillView view) {
        this.view = view;
        this.context = context;
    }

    public void loadTeamBills(int page) {
        ResponseCallback<BasePageModel<TeamBillBean>> callback = new ResponseCallback<BasePageModel<TeamBillBean>>() {
            @Override
            public void onSuccess(BasePageModel<TeamBillBean> response) {
                // Only getRows() reaches the view; the other page data is dropped.
                view.showTeamBills(response.getRows());
            }

            @Override
            public void onFault(String error) {
                view.showTeamBillsFault(error);
            }
        };
        Map<String,String> params = new HashMap<>();
        // The page is sent as decimal text, so page 3 gives pageNo "3" with pageSize "10".
        params.put("pageNo",""+page);
        params.put("pageSize","10");
        MethodApi.getTeamBillList(params,new OnSuccessAndFaultSub(callback,context,false));
    }
}
