/*
 * Drives a MyScrollView with two independent requests: a page of scrolls with isOver "0", and the
 * scroll asset data. Each method builds its own callback that routes success and fault to its own
 * pair of view methods. List errors and asset errors therefore reach the view separately, and
 * either request can be repeated without touching the other.
 */
package app.scroll;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.scroll.ScrollAssetBean;
import com.callevex.leisure.bean.scroll.ScrollListBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class ScrollPresenter {

    public MyScrollView view;
    public Context context;

    public ScrollPresenter(Context context, MyScrollView view) {
        this.view = view;
        this.context = context;
    }

    public void loadOngoingList(int pageNo) {
        ResponseCallback<BasePageModel<ScrollListBean>> callback = new ResponseCallback<BasePageModel<ScrollListBean>>() {

            @Override
            public void onSuccess(BasePageModel<ScrollListBean> bean) {
                view.showList(bean.getRows());
            }

            @Override
            public void onFault(String msg) {
                view.showError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // "0" is the counterpart of the "1" that FinishedScrollPresenter sends to the same
        // getMyScrollList call. The page number is stringified and the page size is fixed at 10.
        map.put("isOver", "0");
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        MethodApi.getMyScrollList(map, new OnSuccessAndFaultSub(callback, context, false));
    }

    public void loadAsset() {
        ResponseCallback<ScrollAssetBean> callback = new ResponseCallback<ScrollAssetBean>() {

            @Override
            public void onSuccess(ScrollAssetBean bean) {
                view.showAsset(bean);
            }

            @Override
            public void onFault(String msg) {
                view.showAssetError(msg);
            }
        };
        // The asset request sends an empty parameter map.
        Map<String, String> map = new HashMap<>();
        MethodApi.getScrollAsset(map, new OnSuccessAndFaultSub(callback, context, false));
    }
}
