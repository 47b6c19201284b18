/*
 * Feeds a VipView with VIP info from getVipInfo and a paged list from getVipList. The two loads
 * are independent and share only the view and context. Each reports failure through its own view
 * method, so they can run in either order.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.user.VipInfoBean;
import com.callevex.leisure.bean.user.VipListBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class VipPresenter {

    public VipView view;
    public Context context;

    public VipPresenter(Context context, VipView view) {
        this.view = view;
        this.context = context;
    }

    public void loadVipInfo() {
        ResponseCallback<VipInfoBean> callback = new ResponseCallback<VipInfoBean>() {

            @Override
            public void onSuccess(VipInfoBean bean) {
                view.showVipInfo(bean);
            }

            @Override
            public void onFault(String msg) {
                view.showVipInfoError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // This is the same getVipInfo request that VipPayPresenter.loadVipInfo makes, with an
        // empty parameter map.
        MethodApi.getVipInfo(map, new OnSuccessAndFaultSub(callback, context, false));
    }

    public void loadVipList(int pageNo) {
        ResponseCallback<BasePageModel<VipListBean>> callback = new ResponseCallback<BasePageModel<VipListBean>>() {

            @Override
            public void onSuccess(BasePageModel<VipListBean> bean) {
                view.showVipList(bean.getRows());
            }

            @Override
            public void onFault(String msg) {
                view.showVipListError(msg);
            }
        };
        Map<String, String> params = new HashMap<>();
        // pageNo is stringified, so 2 becomes "2", and pageSize is fixed at 10.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        MethodApi.getVipList(params, new OnSuccessAndFaultSub(callback, context, false));
    }

}
