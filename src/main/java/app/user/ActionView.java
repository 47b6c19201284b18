/*
 * Callbacks reporting an action's EmptyModel result or its error message.
 */
package app.user;

import com.callevex.leisure.bean.EmptyModel;

public interface ActionView {


    void showActionSuccess(EmptyModel user);

    void showActionError(String msg);
}
