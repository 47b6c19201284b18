package ads.gdt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.core.FullScreenCallback;

/**
 * Forwards full-screen events to UI-thread tasks. Playback errors and skips are not forwarded.
 */
class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    Activity activity;
    String key;
    String scene;
    FullScreenCallback callback;

    public FullScreenInteractionListener(ChuanshanjiaAdProvider provider,Activity activity, String scene, String appKey, FullScreenCallback callback) {
        this.activity=activity;
        this.scene = scene;
        this.key = appKey;
        this.callback = callback;
    }

    @Override
    public void onAdShow() {
        activity.runOnUiThread(new FullScreenShowTask(this));
    }

    @Override
    public void onAdVideoBarClick() {
        activity.runOnUiThread(new FullScreenClickTask(this));
    }

    @Override
    public void onAdClose() {
        activity.runOnUiThread(new FullScreenCloseTask(this));
    }

    @Override
    public void onVideoComplete() {
        activity.runOnUiThread(new FullScreenCompleteTask(this));
    }

    @Override
    public void onSkippedVideo() {
    }
}
