/*
 * Bridges the splash SDK's callbacks to the caller. Presentation, click, dismissal and failure
 * each become a task on the activity's UI thread, and those tasks read this object's
 * package-visible fields. Exposure and ticks have no handling.
 */
package ads.gdt;

import android.app.Activity;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;

/**
 * Receives SDK splash callbacks and moves each one onto the UI thread, because the tasks touch the
 * caller's listeners.
 */
public class GdtSplashListener implements SplashADListener {

    final GdtAdController controller;
    final Activity activity;
    /**
     * Holds the constructor's adsource argument and is sent ahead of appId in every report.
     */
    final String sourceId;
    final String appId;
    final AdListener listener;
    final AdEventListener2 eventListener;


    public GdtSplashListener(GdtAdController controller, Activity activity, String adsource, String appId, AdListener listener, AdEventListener2 eventListener) {
        this.controller = controller;
        this.activity = activity;
        this.sourceId = adsource;
        this.appId = appId;
        this.listener = listener;
        this.eventListener = eventListener;
    }


    @Override
    public void onADPresent() {
        activity.runOnUiThread(new SplashPresentTask(this));
    }

    @Override
    public void onADClicked() {
        activity.runOnUiThread(new GdtSplashClickTask(this));
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADDismissed() {
        activity.runOnUiThread(new SplashDismissTask(this));
    }

    /**
     * Countdown ticks have no handling, so no caller sees the remaining time.
     */
    @Override
    public void onADTick(long l) {

    }

    @Override
    public void onNoAD(AdError adError) {
        // The AdError object is handed to the task, which reads its code and message later on the
        // UI thread.
        activity.runOnUiThread(new GdtSplashErrorTask(this, adError));
    }

    /**
     * Load success is reported straight from the SDK thread, not through runOnUiThread.
     */
    @Override
    public void onADLoaded(long l) {
        AdHttpClient.reportEvent("http://stats.example/track/event/request_success", activity,
                sourceId, appId, 0, GdtAdController.channel);
    }

}
