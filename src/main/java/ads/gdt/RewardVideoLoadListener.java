/*
 * Receives the result of a reward video load. An error goes to RewardVideoErrorTask on the UI
 * thread. If the activity is still alive, a loaded ad goes to RewardVideoLoadTask on the UI
 * thread, which binds and stores it. The cached callback is ignored, so onLoad fires when the ad
 * loads, not when the video is cached.
 */
package ads.gdt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;

class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    ChuanshanjiaAdProvider provider;
    Activity activity;
    /**
     * Passed on to RewardVideoInteractionListener through bindRewardListener.
     */
    boolean immediately;
    String scene;
    String key;
    FullScreenCallback callback;

    AdEventListener2 eventListener;

    public RewardVideoLoadListener(ChuanshanjiaAdProvider provider,Activity activity, String scene,String appKey, FullScreenCallback callback, AdEventListener2 eventListener2, boolean immediately) {
        this.provider = provider;
        this.activity = activity;
        this.scene=scene;
        this.key=appKey;
        this.callback=callback;
        eventListener = eventListener2;
        this.immediately=immediately;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new RewardVideoErrorTask(this,code,message));
    }

    @Override
    public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
        // If the activity is gone, the loaded ad is discarded and only onFailed is called.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            eventListener.onFailed();
            return;
        }
        activity.runOnUiThread(new RewardVideoLoadTask(this,ad));
    }

    @Override
    public void onRewardVideoCached() {
    }
}
