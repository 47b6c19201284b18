/*
 * Static app-wide helpers built on an Application stored once by init: dp conversion, the version
 * code, a device id, and soft keyboard control. init must run before getContext, dip2px or
 * getVersionCodeInt, because all three read the stored Application. LoginUtil reads getContext to
 * show its toasts.
 */
package com.callevex.leisure.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AppUtils {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Context getContext() {
        return app;
    }

    public static int dip2px(float dp) {
        // The cast truncates: 1 dp at density 1.5 gives 1.5 and returns 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, app.getResources().getDisplayMetrics());
    }

    public static int getVersionCodeInt() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package gives 0 instead of throwing.
            return 0;
        }
    }

    /**
     * 设备号: IMEI 取不到 (无权限或系统不给) 时用 ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEIDeviceId(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone permission, getDeviceId throws SecurityException; it is swallowed
            // so that the ANDROID_ID fallback runs.
            deviceId = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException ignored) {
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null; it returns "" when both sources give nothing.
        return deviceId == null ? "" : deviceId;
    }

    public static void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view of the window works; the keyboard is hidden from that view's window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Callable from any thread (XDChangeActivity calls it from a Timer): the view is touched on its own thread. */
    public static void ShowKeyboard(View view) {
        view.post(() -> {
            // Focus comes first because the input method shows for the focused view.
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        });
    }
}
