/*
 * Fetches partner info through MethodApi.partnerInfo and passes the PartnerBean, or the error
 * message, to PartnerView. Every loadPartner call sends a fresh request with its own callback.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.user.PartnerBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class PartnerPresenter {

    public PartnerView view;
    public Context context;
    public PartnerPresenter(Context context, PartnerView view) {
        this.view = view;
        this.context = context;
    }

    public void loadPartner() {
        ResponseCallback<PartnerBean> callback = new ResponseCallback<PartnerBean>() {
            @Override
            public void onSuccess(PartnerBean response) {
                view.showPartner(response);
            }

            @Override
            public void onFault(String error) {
                view.showPartnerFault(error);
            }
        };

        // No parameters are sent; the map stays empty.
        Map<String,String> params = new HashMap<>();

        MethodApi.partnerInfo(params,new OnSuccessAndFaultSub(callback,context,false));
    }
}
