/*
 * Builds a request map for each call, hands it with a callback to MethodApi, and routes the answer
 * to the matching AddressView method. Both requests carry the user id; removing also carries the
 * address id. The presenter keeps no state besides the view and context it was built with.
 */
package lib.leisure.common.mvp.address;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.address.AddressBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads and removes the user's delivery addresses for the address list screen.
 */
public class AddressPresenter {
    public AddressView view;
    public Context context;

    public AddressPresenter(Context context, AddressView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * On success the server's list goes straight to the view; an error passes on only its message
     * text.
     */
    public void loadAddresses(String userId) {
        ResponseCallback<List<AddressBean>> responseCallback = new ResponseCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> addressList) {
                view.onAddressesLoaded(addressList);
            }

            @Override
            public void onFault(String errorMsg) {
                view.onLoadError(errorMsg);
            }
        };

        // A fresh map per request, so calls never share parameters.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        MethodApi.addressList(params, new OnSuccessAndFaultSub(responseCallback, context));
    }

    /**
     * id names the address to delete; the view learns the outcome through onDeleteSuccess or
     * onDeleteError, and the list is not reloaded here.
     */
    public void removeAddress(String userId, String id) {
        ResponseCallback<EmptyModel> responseCallback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel emptyModel) {
                view.onDeleteSuccess(emptyModel);
            }

            @Override
            public void onFault(String errorMsg) {
                view.onDeleteError(errorMsg);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("id", id);
        MethodApi.addressDelete(params, new OnSuccessAndFaultSub(responseCallback, context));
    }
}
