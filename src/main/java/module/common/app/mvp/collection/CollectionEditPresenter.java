/*
 * Sends a collection account to the server, either as a new one through addCollection and
 * MethodApi.addAccount, or as a change through editCollection and MethodApi.updateAccount. Both
 * build the same six form fields with fields(); editing adds the account id on top. Each call
 * reports back through its own pair of view methods: submit for adding, save for editing.
 */
package module.common.app.mvp.collection;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a collection account or updates one (the Account endpoints); isDefault is "0" for the default account.
 */
public class CollectionEditPresenter {

    public CollectionEditView view;
    public Context context;

    public CollectionEditPresenter(Context context, CollectionEditView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * All six values go in as given; none is checked or trimmed here.
     */
    public void addCollection(String type, String accountNum, String name, String qrcode, String bankName, String isDefault) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel response) {
                view.onSubmitSuccess(response);
            }

            @Override
            public void onFault(String error) {
                view.onSubmitError(error);
            }
        };
        MethodApi.addAccount(fields(type, accountNum, name, qrcode, bankName, isDefault), new OnSuccessAndFaultSub(callback, context));
    }

    public void editCollection(String id, String type, String accountNum, String name, String qrcode, String bankName, String isDefault) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel response) {
                view.onSaveSuccess(response);
            }

            @Override
            public void onFault(String error) {
                view.onSaveError(error);
            }
        };
        // Reuses the add fields and puts the id last; fields() never adds an id key, so nothing is
        // overwritten.
        Map<String, String> params = fields(type, accountNum, name, qrcode, bankName, isDefault);
        params.put("id", id);
        MethodApi.updateAccount(params, new OnSuccessAndFaultSub(callback, context));
    }

    /**
     * Builds a new map on every call with the same keys for both endpoints, so adding and editing
     * always send the same field names and change together.
     */
    private Map<String, String> fields(String type, String accountNum, String name, String qrcode, String bankName, String isDefault) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("accountNum", accountNum);
        params.put("name", name);
        params.put("qrcode", qrcode);
        params.put("bankName", bankName);
        params.put("isDefault", isDefault);
        return params;
    }
}
