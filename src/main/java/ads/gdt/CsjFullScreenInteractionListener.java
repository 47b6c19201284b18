/*
 * Receives the SDK's playback callbacks for one shown full-screen video and posts show, click,
 * close and completion tasks to the activity's UI thread. The tasks read activity, key, scene and
 * callback from this object.
 */
package ads.gdt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.core.FullScreenCallback;

/**
 * Forwards full-screen events to UI-thread tasks. Playback errors and skips are not forwarded.
 */
class CsjFullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    Activity activity;
    String key;
    String scene;
    FullScreenCallback callback;

    /**
     * provider is accepted but not kept; appKey is stored as key, which the click task reports as
     * the advertId.
     */
    public CsjFullScreenInteractionListener(ChuanshanjiaAdProvider provider,Activity activity, String scene, String appKey, FullScreenCallback callback) {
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
        activity.runOnUiThread(new CsjFullScreenClickTask(this));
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
