/*
 * Success and error pairs for both CollectionEditPresenter requests: the submit methods answer
 * addCollection, the save methods answer editCollection.
 */
package module.common.app.mvp.collection;

import com.callevex.leisure.bean.EmptyModel;

/**
 * The collection account form: a new account is submitted, an existing one saved.
 */
public interface CollectionEditView {
    void onSubmitSuccess(EmptyModel emptyModel);
    void onSubmitError(String msg);
    void onSaveSuccess(EmptyModel emptyModel);
    void onSaveError(String msg);
}
