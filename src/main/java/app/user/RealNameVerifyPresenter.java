/*
 * Submits a number for real-name checking through MethodApi.checkRealNameNo. On success the view
 * gets the EmptyModel through showActionSuccess, and on failure it gets the error text through
 * showActionError.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class RealNameVerifyPresenter {

    public ActionView view;
    public Context context;

    public RealNameVerifyPresenter(Context context, ActionView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * 验证号码
     */
    public void verifyRealName(String no){
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel response) {
                view.showActionSuccess(response);
            }

            @Override
            public void onFault(String error) {
                view.showActionError(error);
            }
        };
        Map<String,String> params = new HashMap<>();
        // The number is sent unchanged under the key "no", with no format check done here.
        params.put("no",no);
        // This request uses the two-argument OnSuccessAndFaultSub constructor, where the other
        // presenters here pass false as a third argument.
        MethodApi.checkRealNameNo(params,new OnSuccessAndFaultSub(callback,context));
    }



}
