/*
 * Receives CollectionListPresenter's answers: the loaded list or its error, and the delete result
 * or its error, each error as message text only.
 */
package module.common.app.mvp.collection;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.my.CollectionBean;

import java.util.List;

/**
 * The collection account list: the user's accounts, and the result of deleting one.
 */
public interface CollectionListView {
    void onCollectionListLoaded(List<CollectionBean> list);
    void onListError(String msg);
    void onDeleteSuccess(EmptyModel emptyModel);
    void onDeleteError(String msg);
}
