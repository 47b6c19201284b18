/*
 * Bridges the SDK's interstitial-video callbacks to the caller's FullScreenCallback. Each SDK
 * event is turned into a small Runnable task, or an inline lambda, that is posted to the
 * activity's UI thread. Those tasks read this listener's public final fields as their shared
 * state. A ready event becomes load tracking and onLoad only while the activity is still alive;
 * otherwise the event listener's onFailed is called instead.
 */
package ads.gdt;

import android.app.Activity;

import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;

import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class InterstitialAdListener implements OWInterstitialAdListener {
    /**
     * Used both as the thread to post on and as the context for tracking, so it must be non-null
     * for every callback except onAdReady, which checks it.
     */
    public final Activity activity;
    public final AdEventListener2 eventListener;
    public final String slotId;
    public final String placementId;
    public final FullScreenCallback callback;

    public InterstitialAdListener(OnewayAdManager adManager,
                                  Activity activity, final AdEventListener2 eventListener,
                                  final String slotId, final String placementId, final FullScreenCallback callback) {
        this.activity = activity;
        this.eventListener = eventListener;
        this.slotId = slotId;
        this.placementId = placementId;
        this.callback = callback;
    }

    @Override
    public void onAdClick(String adId) {
        // Click, close and finish work all happen in posted tasks, so the SDK thread only
        // schedules them.
        activity.runOnUiThread(new OnewayInterstitialClickTask(this));
    }

    @Override
    public void onAdClose(String adId, OnewayAdCloseType closeType) {
        activity.runOnUiThread(new OnewayInterstitialCloseTask(this));
    }

    @Override
    public void onAdFinish(String adId, OnewayAdCloseType closeType, String errorMsg) {
        // The finish task runs whatever closeType is, so onVideoEnd follows every finish event.
        activity.runOnUiThread(new InterstitialFinishTask(this));
    }

    @Override
    public void onAdReady() {
        // The guard keeps onLoad from reaching a destroyed or finishing screen; a null activity
        // also takes the else branch, so onFailed is the only signal in those cases.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(new InterstitialLoadTask(this));

        } else {
            eventListener.onFailed();
        }
    }

    /**
     * Tracks on the SDK thread; the caller hears onShow, then onVideoStart, on the UI thread.
     */
    @Override
    public void onAdShow(String adId) {
        // The impression is reported with the constant 3, which every interstitial-video tracking
        // call in this package passes.
        AdHttpClient.trackEvent("http://track.adnet.example/track/event/imp", activity, slotId, placementId, 3, "oneway");
        activity.runOnUiThread(() -> {
            callback.onShow();
            callback.onVideoStart();
        });
    }

    @Override
    public void onSdkError(OnewaySdkError error, String errorMsg) {
        // Errors are posted to the UI thread.
        activity.runOnUiThread(new OnewayInterstitialErrorTask(this, error, errorMsg));

    }

}
