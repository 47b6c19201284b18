/*
 * Handles the result of a splash load request. Failures become UI-thread tasks that report the
 * error and notify the listeners. A loaded ad is tracked as a request success, its view is placed
 * in the caller's container, and the provider then binds the interaction listener for the show
 * phase. The error task reads this object's activity, scene, key and both listeners, so those
 * fields stay package-visible.
 */
package ads.gdt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

/**
 * Receives the splash load result. Error and timeout are posted to the UI thread. The success path
 * works on the container in the thread the SDK calls it on.
 */
class CsjSplashLoadListener implements TTAdNative.SplashAdListener {
    ChuanshanjiaAdProvider provider;
    Activity activity;
    final AdListener listener;
    /**
     * Only this class touches the caller's container, replacing its children with the splash view.
     */
    private final ViewGroup container;
    final String key;
    final String scene;
    /**
     * Gets onFailed on every failure path, including the destroyed-activity and null-ad cases that
     * skip the AdListener.
     */
    AdEventListener2 eventListener;

    public CsjSplashLoadListener(ChuanshanjiaAdProvider provider,Activity activity, String key, String scene, AdListener listener,AdEventListener2 eventListener2, ViewGroup splashContainer) {
        this.provider = provider;
        this.activity=activity;
        this.listener = listener;
        this.container = splashContainer;
        this.key = key;
        this.scene = scene;
        this.eventListener = eventListener2;
    }

    @MainThread
    @Override
    public void onError(int code, String message) {
        // The error code and message travel with the task, which prefixes the code before calling
        // onStatus.
        activity.runOnUiThread(new CsjSplashErrorTask(this,code,message));
    }

    @MainThread
    @Override
    public void onTimeout() {
        activity.runOnUiThread(new SplashTimeoutTask(this));
    }

    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // If the activity is gone, only onFailed is called and the ad is dropped.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            eventListener.onFailed();
            return;
        }
        // A null ad counts as a failure, but unlike onError the AdListener is not told.
        if (ad == null) {
            Logger.error("showSplashError","code:B70041"+"---message:B"+"穿山甲获取的ad为null");
            eventListener.onFailed();
            return;
        }
        // Tracking happens only after both checks pass, so a dropped ad is never counted as a
        // request success.
        AdHttpClient.track("http://track.adtracker.example/track/event/request_success",activity,scene,key,0,"chuanshanjia");
        View splashView = ad.getSplashView();
        // Clears old children first so only one splash view sits in the container.
        container.removeAllViews();
        //把SplashView 添加到ViewGroup中
        container.addView(splashView);
        // The interaction listener is bound after the view is attached.
        provider.bindSplashListener(activity,key,scene, ad,listener);
    }
}
