/*
 * Sends bind-device and unbind-device requests through MethodApi and routes each result to the
 * matching success or fault method of DeviceBindView. Each call builds its own ResponseCallback,
 * so the two requests run independently and can overlap. The presenter keeps no result state of
 * its own.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.user.BindDeviceBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class DeviceBindPresenter {

    public DeviceBindView view;
    public Context context;
    public DeviceBindPresenter(Context context, DeviceBindView view) {
        this.view = view;
        this.context = context;
    }


    //绑定设备
    public void bindDevice(){
        // On success the parsed BindDeviceBean goes straight to the view; on failure the view gets
        // the error string.
        ResponseCallback<BindDeviceBean> callback = new ResponseCallback<BindDeviceBean>() {
            @Override
            public void onSuccess(BindDeviceBean response) {
                view.showBindDevice(response);
            }

            @Override
            public void onFault(String error) {
                view.showBindDeviceFault(error);
            }
        };
        // The request carries an empty parameter map.
        Map<String,String> params = new HashMap<>();
        MethodApi.bindDevice(params,new OnSuccessAndFaultSub(callback,context,false));
    }

    // 解除绑定
    public  void unbindDevice(){
        // The unbind response is an EmptyModel and is forwarded as is.
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel response) {
                view.showUnbindDevice(response);
            }

            @Override
            public void onFault(String error) {
                view.showUnbindDeviceFault(error);
            }
        };
        Map<String,String> params = new HashMap<>();
        MethodApi.unbindDevice(params,new OnSuccessAndFaultSub(callback,context,false));
    }
}
