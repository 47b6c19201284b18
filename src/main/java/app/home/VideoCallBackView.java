/*
 * Receives the success or error outcome of VideoCallBackPresenter's submission.
 */
package app.home;

import com.callevex.leisure.bean.EmptyModel;

public interface VideoCallBackView {

    void showVideoCallBack(EmptyModel emptyModel);

    void showVideoCallBackError(String error);

}
