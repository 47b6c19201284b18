package com.callevex.leisure.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.login.LoginBean;
import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.view.home.IndexActivity;
import com.callevex.leisure.view.login.LoginActivity;
import app.leisure.core.manager.AccountManager;
import app.config.ApiConfig;
import app.account.LoginView;
import app.account.LoginPresenter;

public class SplashActivity extends BaseActivity implements LoginView {
    public LoginPresenter presenter;

    public String phone, password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initListeners() {
        presenter = new LoginPresenter(context, this);

        phone = intent.getStringExtra("phone");
        password = intent.getStringExtra("password");
        checkPermissions();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setFullScreen();
    }

    public final void autoLogin() {
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            MySelfInfo.getInstance().loginOff();
            AccountManager.getInstance().finishAllExcept(SplashActivity.class);
            presenter.login(phone, password, AppUtils.getIMEIDeviceId(context));
        } else {
            //判断是否登陆过
            if (MySelfInfo.getInstance().isLogin()) {
                startActivity(new Intent(context, IndexActivity.class));
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }
            finish();
        }
    }

    @Override
    public void showLoginSuccess(LoginBean data) {
        MySelfInfo.getInstance().setLoginData(data, phone, password);

        finish();
        startActivity(new Intent(context, IndexActivity.class));
    }

    @Override
    public void showLoginError(String msg) {
        showShortToast(msg);
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 6) {
            checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
        }
        if (requestCode == 7) {
            if (checkAndRequestPermission(Manifest.permission.READ_PHONE_STATE, 6)) {
                checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2:
                //逐项检测录音、定位和读取手机状态权限
                if (grantResults.length > 0) {
                    boolean needRequestRecord = checkAndRequestPermission(Manifest.permission.RECORD_AUDIO, 5);
                    boolean needRequestLocation = checkAndRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 4);
                    boolean needCallPhone = checkAndRequestPermission(Manifest.permission.READ_PHONE_STATE, 6);

                    //三大权限，均已赋权
                    if (needRequestRecord && needRequestLocation && needCallPhone) {
                        checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                    }
                }
                break;
            case 4:
                if (grantResults.length > 0) {
                    boolean needCallPhone = checkAndRequestPermission(Manifest.permission.READ_PHONE_STATE, 6);
                    if (needCallPhone) {
                        //读取手机状态权限已通过，继续检测存储权限
                        checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                    }
                }
                break;
            case 5:
                if (grantResults.length > 0) {
                    boolean needRequestLocation = checkAndRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 4);
                    boolean needCallPhone = checkAndRequestPermission(Manifest.permission.READ_PHONE_STATE, 6);

                    //定位和读取手机状态权限，均已赋权
                    if (needRequestLocation && needCallPhone) {
                        checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                    }
                }
                break;
            case 6:
                if (grantResults.length > 0) {
                    if (ApiConfig.isEnabled()) {
                        checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                    } else {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {//未同意权限
                            showPermissionDeniedDialog("手机", 7);
                        } else {
                            checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                        }
                    }
                }
                break;
            case 3:
                if (grantResults.length > 0) {
                    if (ApiConfig.isEnabled()) {
                        showSplashAd();
                    } else {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {//未同意权限
                            showPermissionDeniedDialog("存储", 6);
                        } else {
                            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意权限

                                showSplashAd();

                            } else {//再次检测
                                checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                            }
                        }
                    }
                }
                break;
        }
    }
}
