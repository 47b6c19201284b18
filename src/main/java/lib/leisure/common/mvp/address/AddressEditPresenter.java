/*
 * Sends one address save request and reports its result to the screen. saveAddress passes the
 * caller's map unchanged to MethodApi.addressAdd, and the callback forwards either the success
 * model or the error text to the view.
 */
package lib.leisure.common.mvp.address;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.Map;

/**
 * Saves an address: without an "id" a new one is added, with it that address is changed.
 */
public class AddressEditPresenter {
    public AddressEditView view;
    public Context context;

    public AddressEditPresenter(Context context, AddressEditView view) {
        this.context = context;
        this.view = view;
    }

    public void saveAddress(Map<String, String> params) {
        // A new callback per call; it reads the view field when the answer arrives, not when the
        // request is sent.
        ResponseCallback<EmptyModel> responseCallback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel emptyModel) {
                view.onAddressSaved(emptyModel);
            }

            @Override
            public void onFault(String errorMsg) {
                view.onSaveError(errorMsg);
            }
        };

        MethodApi.addressAdd(params, new OnSuccessAndFaultSub(responseCallback, context));
    }
}
