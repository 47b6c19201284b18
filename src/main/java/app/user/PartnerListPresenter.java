/*
 * Loads one page of a partner list, picks the MethodApi endpoint from the type string, and passes
 * the page's rows or an error to PartnerListView. All four endpoints share one callback, so each
 * of them has to return a BasePageModel of PartnerListBean.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.user.PartnerListBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class PartnerListPresenter {

    public PartnerListView view;
    public Context context;
    public PartnerListPresenter(Context context, PartnerListView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * 获取合伙人列表，按 type 选择接口
     */
    public void loadPartnerList(int pageNo,String type) {

        ResponseCallback<BasePageModel<PartnerListBean>> callback = new ResponseCallback<BasePageModel<PartnerListBean>>() {
            @Override
            public void onSuccess(BasePageModel<PartnerListBean> response) {
                // Only the rows reach the view; the rest of the page model is dropped.
                view.showPartnerList(response.getRows());
            }

            @Override
            public void onFault(String error) {
                view.showPartnerListFault(error);

            }
        };
        Map<String,String> params = new HashMap<>();
        // pageNo is sent as decimal text and the page size is fixed at 10, so page 2 sends pageNo
        // "2" and pageSize "10"; type is also sent as a parameter.
        params.put("pageNo",pageNo+"");
        params.put("pageSize","10");
        params.put("type",type);
        // type must not be null, because a switch on a null String throws NullPointerException.
        // "ticket", "xd" and "" all use chairUsers. Any other value sends no request, so the view
        // gets no callback.
        switch (type){
            case "register":
                MethodApi.partnerRegUsers(params,new OnSuccessAndFaultSub(callback,context,false));
                break;
            case "fh":
                MethodApi.partnerBonus(params,new OnSuccessAndFaultSub(callback,context,false));
                break;
            case "ticket":
            case "":
            case "xd":
                MethodApi.chairUsers(params,new OnSuccessAndFaultSub(callback,context,false));
                break;
            case "hyd":
                MethodApi.partnerHydBonus(params,new OnSuccessAndFaultSub(callback,context,false));
                break;
        }

    }
}
