/*
 * Backs a ScrollShopView with two requests: a paged scroll list from getScrollList, and a purchase
 * by scroll id. The list sends no isOver filter, unlike the presenters that call getMyScrollList.
 * A successful purchase passes its EmptyModel to the view unchanged. Each request reports failure
 * through its own error method.
 */
package app.scroll;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.scroll.ScrollListBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class ScrollShopPresenter {

    public ScrollShopView view;
    public Context context;

    public ScrollShopPresenter(Context context, ScrollShopView view) {
        this.view = view;
        this.context = context;
    }

    public void buyScroll(String id) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {

            @Override
            public void onSuccess(EmptyModel bean) {
                view.showBuySuccess(bean);
            }

            @Override
            public void onFault(String msg) {
                view.showBuyError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // The id is passed through unchecked; a null id goes into the HashMap as a null value.
        map.put("id", id);
        // This call uses the two-argument OnSuccessAndFaultSub, while the list load below passes
        // false as a third argument.
        MethodApi.buyScroll(map, new OnSuccessAndFaultSub(callback, context));
    }

    public void loadScrollList(int pageNo) {
        ResponseCallback<BasePageModel<ScrollListBean>> callback = new ResponseCallback<BasePageModel<ScrollListBean>>() {

            @Override
            public void onSuccess(BasePageModel<ScrollListBean> bean) {
                view.showList(bean.getRows());
            }

            @Override
            public void onFault(String msg) {
                view.showListError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        MethodApi.getScrollList(map, new OnSuccessAndFaultSub(callback, context, false));
    }
}
