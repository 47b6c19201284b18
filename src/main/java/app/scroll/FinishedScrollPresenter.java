/*
 * Loads one page of the user's scroll list with isOver set to "1" and hands the rows to a
 * ScrollListView. Each call builds a new parameter map and callback, so the presenter keeps no
 * paging state of its own beyond the view and context it was given.
 */
package app.scroll;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.scroll.ScrollListBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class FinishedScrollPresenter {

    public ScrollListView view;
    public Context context;

    public FinishedScrollPresenter(Context context, ScrollListView view) {
        this.view = view;
        this.context = context;
    }

    public void loadFinishedList(int pageNo) {
        ResponseCallback<BasePageModel<ScrollListBean>> callback = new ResponseCallback<BasePageModel<ScrollListBean>>() {

            @Override
            public void onSuccess(BasePageModel<ScrollListBean> bean) {
                // Only getRows() is passed on to the view; nothing else from the page model
                // reaches it.
                view.showList(bean.getRows());
            }

            @Override
            public void onFault(String msg) {
                view.showError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // The page number is sent as its decimal string, so 3 becomes "3", and the page size is
        // fixed at 10.
        map.put("isOver", "1");
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        MethodApi.getMyScrollList(map, new OnSuccessAndFaultSub(callback, context, false));
    }

}
