/*
 * Runs the launch screen: it walks the user through camera, microphone, fine location, phone state
 * and storage permissions, shows a splash ad once storage is granted, then signs in or routes to
 * the next screen. scheduleCheckPermissions starts the chain one second after listeners are set.
 * Each permission result leads to the next request, and a granted storage permission triggers
 * showSplashAd. When the ad closes or fails, autoLogin runs 300 ms later. It either logs in with
 * phone and password passed in the intent through LoginPresenter, whose callbacks land in
 * showLoginSuccess or showLoginError, or opens IndexActivity or LoginActivity based on the saved
 * login state.
 */
package com.callevex.leisure.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.login.LoginBean;
import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.util.log.LogUtil;
import com.callevex.leisure.view.home.IndexActivity;
import com.callevex.leisure.view.login.LoginActivity;

import ad.core.AdListener;
import ad.core.AdSequenceLoader3;
import app.account.LoginView;
import app.account.LoginPresenter;
import app.config.ApiConfig;
import core.common.app.manager.AccountManager;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements LoginView {
    /**
     * Created in initListeners and used by autoLogin, so autoLogin must not run before
     * initListeners.
     */
    public LoginPresenter presenter;
    public FrameLayout adContainer;
    public String account;
    /**
     * Read from the launching intent's "phone" and "password" extras; when both are non-empty,
     * autoLogin performs a fresh login instead of using the saved session.
     */
    public String phone;
    public String password;

    @Override
    public void initData2() {

        hideRootLayout();
        // The ad loader renders the splash ad into this container, so showSplashAd needs it set
        // first.
        adContainer = findView(R.id.ad_container_splash);

    }


    /**
     * 请求权限
     */
    public boolean checkAndRequestPermission(String permission, int requestCode) {

        // When the permission is missing, a request is issued and false is returned; the answer
        // arrives later in onRequestPermissionsResult under the same requestCode.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        } else {
            // Already-granted storage is the last step of the chain, so reaching it here starts
            // the ad and, through the ad callbacks, login.
            if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                //存储权限已满足要求，则加载广告
                showSplashAd();

            }
            return true;
        }
    }


    public final boolean checkAllPermissions() {

        // The && chain stops at the first missing permission, so only one request is in flight; if
        // all five are granted, the storage call shows the ad.
        return checkAndRequestPermission(Manifest.permission.CAMERA, 2) &&
                checkAndRequestPermission(Manifest.permission.RECORD_AUDIO, 5) &&
                checkAndRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 4) &&
                checkAndRequestPermission(Manifest.permission.READ_PHONE_STATE, 6) &&
                checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
    }

    public final void showSplashAd() {

        // Either ad outcome, error or close, leads to autoLogin; a click or show only logs.
        AdSequenceLoader3.getInstance().loadAds(activity, adContainer, "YOUR_SPLASH_AD_ID", new AdListener() {
            @Override
            public void onStatus(String adName, String adPlatform) {
                logMessage("OSETSplash:用于开发直接看每一个上游的错误信息");
                logMessage("OSETSplash:onItemError——————code:" + adName + "----message:" + adPlatform);
            }

            @Override
            public void onError(String code, String message) {
                logMessage("OSETSplash:广告错误，请查看错误码并反馈");
                logMessage("OSETSplash:onError——————code:" + code + "----message:" + message);
                // Login is deferred by 300 ms on a fresh Handler rather than run inside the ad
                // callback.
                new Handler().postDelayed(() -> continueAfterError(), 300);
            }

            @Override
            public void onClick() {
                logMessage("OSETSplash:广告点击");

            }

            @Override
            public void onClose() {
                logMessage("OSETSplash:广告关闭");
                // Closing the ad continues the same way as an error, after the same 300 ms delay.
                new Handler().postDelayed(() -> continueAfterClose(), 300);

            }

            @Override
            public void onShow() {
                logMessage("OSETSplash:广告展示");

            }

            private void continueAfterClose(){
                autoLogin();
            }

            private void continueAfterError(){
                autoLogin();
            }
        });
    }

    public void setFullScreen() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        // Covers API 12 to 18, where View.GONE is passed as the flag value. API 19 and later get
        // sticky immersive mode with the status and navigation bars hidden. API 11 and below are
        // left unchanged.
        if (currentApiVersion > 11 && currentApiVersion < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (currentApiVersion >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    // 提示用户该请求权限的弹出框
    public final void showPermissionDeniedDialog(String permissionName, int requestCode) {
        // Cancelling by tapping outside or pressing back does nothing, so the user stays on this
        // screen with no further permission request until something else triggers one.
        new AlertDialog.Builder(this)
                .setMessage("温馨提示\n"+ "您需要同意APP使用【" + permissionName + "】权限才能正常使用APP，由于您选择了【禁止（不再提示）】，将导致无法使用APP，需要到设置页面手动授权开启【" + permissionName + "】权限，才能继续使用。")
                .setPositiveButton("去授权", (dialog, which) -> {
                                    openAppSettings(requestCode, dialog, which);
                                }
                ).setNegativeButton("取消", (dialog, which) -> {
                    finishActivity(dialog, which);
                }).setOnCancelListener(dialog -> {
                }).show();
    }
    private void openAppSettings(int requestCode, DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        // The requestCode passed in (7 for phone, 6 for storage) is returned to onActivityResult
        // when the user comes back from system settings.
        startActivityForResult(intent, requestCode);
    }

    private void finishActivity(DialogInterface dialog, int which) {
        finish();
    }

    public final void scheduleCheckPermissions() {
        // After the one-second delay, the permission chain starts unless the activity is already
        // finishing.
        new Handler().postDelayed(() -> logPermissionResult(), 1000);
    }

    private void logPermissionResult() {
        if (isFinishing()) {
            return;
        }
        boolean result = checkAllPermissions();
        // A false result only means some request is still pending; the flow continues in
        // onRequestPermissionsResult.
        LogUtil.e("checkPermissionResult: " + result);
    }



    public final void logMessage(String msg) {
        LogUtil.e(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initListeners() {
        presenter = new LoginPresenter(context, this);

        // intent and context come from BaseActivity; the extras must be read before the permission
        // chain can reach autoLogin.
        phone = intent.getStringExtra("phone");
        password = intent.getStringExtra("password");
        // Scheduled here, after presenter exists, so the later autoLogin call can use it.
        scheduleCheckPermissions();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Applied right after the base onCreate so the splash shows without system bars.
        setFullScreen();
    }

    public final void autoLogin() {
        // TextUtils.isEmpty treats null and "" alike, so both extras must be present and non-empty
        // for the login path.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            // Clears the current session and closes every other activity before logging in again.
            // The presenter then answers through showLoginSuccess or showLoginError.
            MySelfInfo.getInstance().loginOff();
            AccountManager.getInstance().finishAllExcept(SplashActivity.class);
            presenter.login(phone, password, AppUtils.getIMEIDeviceId(context));
        } else {
            //判断是否登陆过
            if (MySelfInfo.getInstance().isLogin()) {
                // Without credentials in the intent, the saved login state decides between the
                // home screen and the login screen.
                startActivity(new Intent(context, IndexActivity.class));
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }
            finish();
        }
    }

    @Override
    public void showLoginSuccess(LoginBean data) {
        // Stores the server data together with the phone and password used, so a later launch
        // without extras sees isLogin as true.
        MySelfInfo.getInstance().setLoginData(data, phone, password);

        finish();
        startActivity(new Intent(context, IndexActivity.class));
    }

    @Override
    public void showLoginError(String msg) {
        showShortToast(msg);
        // A failed login falls back to the manual login screen and closes the splash.
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 6 returns from the storage settings dialog and code 7 from the phone-state one.
        // Phone state is rechecked before storage because storage still depends on it.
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
        // Each case rechecks the permissions that come later in the chain. grantResults can be
        // empty when the request was interrupted, so every case ignores that result.
        switch (requestCode) {
            case 2:
                //逐项检测录音、定位和读取手机状态权限
                if (grantResults.length > 0) {
                    // All three calls run without short-circuiting, so every missing one is
                    // requested. Storage is checked only when all three are already granted.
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
                // Location answered: the chain moves on to phone state, then storage.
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
                    // Microphone answered: location and phone state are both checked, and storage
                    // only if both pass.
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
                    // While ApiConfig.isEnabled() is true, a denial is not blocking and the chain
                    // moves on to storage.
                    if (ApiConfig.isEnabled()) {
                        checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                    } else {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {//未同意权限
                            // A denial opens the settings dialog with code 7, which
                            // onActivityResult maps back to the phone-state check.
                            showPermissionDeniedDialog("手机", 7);
                        } else {
                            checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                        }
                    }
                }
                break;
            case 3:
                if (grantResults.length > 0) {
                    // Enabled config shows the ad even when storage was denied.
                    if (ApiConfig.isEnabled()) {
                        showSplashAd();
                    } else {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {//未同意权限
                            // Code 6 here is an activity request code for the settings screen,
                            // distinct from the phone-state permission code 6.
                            showPermissionDeniedDialog("存储", 6);
                        } else {
                            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意权限

                                showSplashAd();

                            } else {//再次检测
                                // Reached only when the result is neither granted nor denied, in
                                // which case storage is requested again.
                                checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                            }
                        }
                    }
                }
                break;
        }
    }
}
