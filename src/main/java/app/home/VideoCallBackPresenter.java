/*
 * Reports a video callback to the server and tells a VideoCallBackView whether it succeeded.
 * submitVideoCallBack sends flag, type and url in a string map via MethodApi.videoCallBack. The
 * callback is wrapped, together with the stored context, in an OnSuccessAndFaultSub.
 */
package app.home;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class VideoCallBackPresenter {

    public VideoCallBackView view;
    public Context context;

    public VideoCallBackPresenter(Context context, VideoCallBackView view) {
        this.view = view;
        this.context = context;
    }

    public void submitVideoCallBack(int flag, String type, String url) {
        ResponseCallback<EmptyModel> sub = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel data) {
                view.showVideoCallBack(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showVideoCallBackError(errorMsg);
            }
        };
        Map<String, String> params = new HashMap<>();
        // The int flag is sent as its decimal string, so 1 becomes "1". type and url are sent as
        // given.
        params.put("flag", flag + "");
        params.put("type", type);
        params.put("url", url);
        MethodApi.videoCallBack(params, new OnSuccessAndFaultSub(sub, context));
    }

}
