/*
 * Callbacks DeviceBindPresenter uses to report results: one success and one fault method each for
 * binding and unbinding.
 */
package app.user;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.user.BindDeviceBean;

public interface DeviceBindView {
 void   showBindDevice(BindDeviceBean deviceBean);
 void   showBindDeviceFault(String error);
 void   showUnbindDevice(EmptyModel data);
 void   showUnbindDeviceFault(String error);
}
