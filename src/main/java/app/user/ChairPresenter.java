/*
 * Serves a ChairView with two requests: the chair ticket summary from myChairTicket, and a paged
 * list from useChairTicket. Each request has its own success and error methods on the view, so the
 * view can tell which one failed. The presenter holds only the view and context, so the two loads
 * may be issued in any order.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.user.ChairBean;
import com.callevex.leisure.bean.user.ChairListBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class ChairPresenter {

    public ChairView view;
    public Context context;

    public ChairPresenter(Context context, ChairView view) {
        this.view = view;
        this.context = context;
    }

    public void loadChairTicket() {
        ResponseCallback<ChairBean> callback = new ResponseCallback<ChairBean>() {

            @Override
            public void onSuccess(ChairBean bean) {
                view.showChair(bean);
            }

            @Override
            public void onFault(String msg) {
                view.showChairError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // The ticket summary request carries no parameters.
        MethodApi.myChairTicket(map, new OnSuccessAndFaultSub(callback, context, false));
    }

    public void loadUsedChairList(int pageNo) {
        ResponseCallback<BasePageModel<ChairListBean>> callback = new ResponseCallback<BasePageModel<ChairListBean>>() {

            @Override
            public void onSuccess(BasePageModel<ChairListBean> bean) {
                view.showChairList(bean.getRows());
            }

            @Override
            public void onFault(String msg) {
                view.showChairListError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // Paged like the other list loads: pageNo as a string and a fixed size of 10 rows.
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        MethodApi.useChairTicket(map, new OnSuccessAndFaultSub(callback, context, false));
    }
}
