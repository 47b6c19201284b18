/*
 * Application subclass that, when the process starts, stores the application context and screen
 * size in static fields for other code. It then initializes the preference, utility and logging
 * helpers, registers the WXAPI instance, and starts the two ad SDK entry points. MultiDex is
 * installed in attachBaseContext, which runs before onCreate.
 */
package com.callevex.leisure;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.util.SPUtils;
import com.callevex.leisure.util.log.LogUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ad.core.AdManager;
import cyberen.callback.SdkCallback;
import app.error.ErrorMessage;
import cyberen.manager.AdEntryManager;

public class MyApplication extends Application {

    /**
     * Set in onCreate from getApplicationContext, so it stays null until the Application has been
     * created.
     */
    public static Context context;
    public static IWXAPI wxApi; //微信api
    /**
     * Static ints start at 0, so the first onCreate fills both sizes, and the <= 0 checks keep a
     * value that is already nonzero.
     */
    public static int screenWidth;
    public static int screenHeight;

    public final void initSdkWithCallback() {
        // Both callback bodies are empty, so this code does not act on whether the init succeeds
        // or fails.
        AdEntryManager.getInstance().init(this, "YOUR_FLOW_SDK_APP_KEY", new SdkCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(ErrorMessage error) {

            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // when onCreate refers to them.
        MultiDex.install(this);
    }

    public final void initAnalytics() {
        AdManager.getInstance().init(this, "YOUR_AD_SDK_APP_ID");
    }

    public final void registerWxApi() {
        // registerApp is called on the same instance stored in the static wxApi, with the same app
        // id passed to createWXAPI.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        if (screenWidth <= 0) {
            screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        }
        if (screenHeight <= 0) {
            screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        }
        SPUtils.init(context);
        AppUtils.init(this); //初始化工具类
        LogUtil.setShowLog(true);

        registerWxApi();
        initSdkWithCallback();
        initAnalytics();
    }
}
