/*
 * Issues the list and delete requests for collection accounts and forwards each answer to
 * CollectionListView. Each method builds its own map and callback, so calls share nothing but the
 * stored view and context.
 */
package module.common.app.mvp.collection;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.my.CollectionBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists and deletes the user's collection accounts (the Account endpoints).
 */
public class CollectionListPresenter {

    public CollectionListView view;
    public Context context;

    public CollectionListPresenter(Context context, CollectionListView view) {
        this.view = view;
        this.context = context;
    }

    public void getCollectionList(String userId) {
        ResponseCallback<List<CollectionBean>> callback = new ResponseCallback<List<CollectionBean>>() {
            @Override
            public void onSuccess(List<CollectionBean> response) {
                view.onCollectionListLoaded(response);
            }

            @Override
            public void onFault(String error) {
                view.onListError(error);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // Unlike the delete request, this one passes a third argument, false, to
        // OnSuccessAndFaultSub, so the two requests are wrapped differently.
        MethodApi.getAccountList(params, new OnSuccessAndFaultSub(callback, context, false));
    }

    public void deleteCollection(String userId, String id) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel response) {
                view.onDeleteSuccess(response);
            }

            @Override
            public void onFault(String error) {
                view.onDeleteError(error);
            }
        };
        // Both userId and id are sent; after a successful delete the list is not fetched again
        // here, so the screen must update itself or call getCollectionList.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("id", id);
        MethodApi.delAccount(params, new OnSuccessAndFaultSub(callback, context));
    }
}
