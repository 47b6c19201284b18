/*
 * Receives the result of one full-screen video load for ChuanshanjiaAdProvider. An error becomes a
 * CsjFullScreenErrorTask and a loaded ad a FullScreenLoadTask, both posted to the activity. Those
 * tasks read the fields here, and eventListener is how the waterfall learns to move on.
 */
package ads.gdt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;

/**
 * Receives full-screen video load results. Every outcome that is handed on runs in a task on the
 * UI thread.
 */
class CsjFullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
    Activity activity;
    String key;
    String scene;
    FullScreenCallback callback;
    AdEventListener2 eventListener;
    ChuanshanjiaAdProvider provider;

    public CsjFullScreenLoadListener(ChuanshanjiaAdProvider provider,Activity activity, String scene, String appKey, FullScreenCallback callback, AdEventListener2 eventListener2) {
        this.provider = provider;
        this.activity=activity;
        this.scene=scene;
        this.key=appKey;
        this.callback = callback;
        this.eventListener = eventListener2;
    }

    @Override
    public void onError(int code, String message) {
        // Unlike a loaded ad, an error is posted without checking the activity first.
        activity.runOnUiThread(new CsjFullScreenErrorTask(this,code,message));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // If the activity is gone, the ad is discarded and only onFailed is called.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            eventListener.onFailed();
            return;
        }
        activity.runOnUiThread(new FullScreenLoadTask(this,ttFullScreenVideoAd));
    }

    @Override
    public void onFullScreenVideoCached() {
    }
}
