/*
 * Shows the device bound to the account and lets the user unbind it. initListeners asks the
 * presenter for the binding details, which showBindDevice writes into the text views. Tapping the
 * button opens a confirm dialog, and confirming calls unbindDevice. On success the local login
 * state is cleared and the login screen opens with the previous phone number passed along.
 */
package com.callevex.leisure.view.user.security;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.user.BindDeviceBean;
import com.callevex.leisure.view.login.LoginActivity;

import app.dialog2.TwoButtonDialog;
import app.user.DeviceBindPresenter;
import app.user.DeviceBindView;

import core.common.app.manager.AccountManager;

//绑定设备
public class DeviceActivity extends BaseActivity implements DeviceBindView {
    public TextView timesText, deviceIdText, uidText, preBindTimeText, preLoginTimeText, unbindButton;
    public DeviceBindPresenter presenter;
    /**
     * The %s is filled with bean.getTimes(); a value of 3, for example, shows "一年内最多解绑3次".
     */
    public String limitTemplate = "一年内最多解绑%s次";

    @Override
    public int getLayoutId() {
        return R.layout.activity_device;
    }

    @Override
    public void initData2() {
        showTitle("绑定设备");

        deviceIdText = findView(R.id.device_text);//设备id
        uidText = findView(R.id.uid_text);//userId
        preBindTimeText = findView(R.id.pre_bind_time_text);//上次绑定
        preLoginTimeText = findView(R.id.pre_login_text);//上次登录
        unbindButton = findView(R.id.submitButton);
        timesText = findView(R.id.times_text);
        unbindButton.setOnClickListener(v -> showUnbindDialog(v));
    }

    @Override
    public void initListeners() {
        presenter = new DeviceBindPresenter(context, this);
        // Loads the bound-device details when the screen opens; showBindDevice fills them in.
        presenter.bindDevice();
    }


    @Override
    public void showBindDevice(BindDeviceBean bean) {
        deviceIdText.setText(bean.getDeviceId());
        uidText.setText(bean.getUid());
        preBindTimeText.setText(bean.getPreBindTime());
        preLoginTimeText.setText(bean.getPreLoginTime());
        timesText.setText(String.format(limitTemplate, bean.getTimes()));
    }

    @Override
    public void showBindDeviceFault(String message) {
        showShortToast(message);
    }

    private void showUnbindDialog(View view) {
        TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setMessage("解除绑定后将重新登录");
        dialog.setOnConfirmListener(v -> onUnbindConfirm(v));
        dialog.show();
    }

    private void onUnbindConfirm(View view) {
        presenter.unbindDevice();
    }

    @Override
    public void showUnbindDevice(EmptyModel model) {
        showShortToast("解绑成功");
        // The number is read before loginOff and clear run, so it still comes from the signed-in
        // session.
        String phone = MySelfInfo.getInstance().getUserMobile();
        MySelfInfo.getInstance().loginOff();
        AccountManager.getInstance().clear();
        Intent mainIntent = new Intent(new Intent(context, LoginActivity.class));
        // Passes the phone number under the key "LOGIN_PHONE" so the login screen can receive it.
        mainIntent.putExtra("LOGIN_PHONE", phone);
        context.startActivity(mainIntent);
    }

    @Override
    public void showUnbindDeviceFault(String message) {
        showShortToast(message);
    }
}
