/*
 * Receives a reward video's playback callbacks after RewardVideoLoadTask binds it. For each of
 * show, bar click, close, completion, play error and verified reward, it posts one task to the
 * activity's UI thread. It carries the scene and key for tracking, the caller's callback, the
 * immediately flag read by RewardShowTask, and the event listener. Skipping the video does
 * nothing.
 */
package ads.gdt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;

class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    Activity activity;
    String scene;
    String key;
    FullScreenCallback callback;
    /**
     * Copied from loadRewardAd through the load listener. When true, the reward is reported at
     * show time.
     */
    boolean immediately;
    AdEventListener2 eventListener;

    public RewardVideoInteractionListener(ChuanshanjiaAdProvider provider,Activity activity, String scene,String key, FullScreenCallback callback, boolean immediately, AdEventListener2 eventListener2) {
        this.activity=activity;
        this.scene = scene;
        this.key = key;
        this.callback = callback;
        this.immediately = immediately;
        this.eventListener = eventListener2;
    }

    @Override
    public void onAdShow() {
        activity.runOnUiThread(new RewardShowTask(this));
    }

    @Override
    public void onAdVideoBarClick() {
        activity.runOnUiThread(new CsjRewardClickTask(this));
    }

    @Override
    public void onAdClose() {
        activity.runOnUiThread(new RewardCloseTask(this));
    }

    @Override
    public void onVideoComplete() {
        activity.runOnUiThread(new RewardCompleteTask(this));
    }

    @Override
    public void onVideoError() {
        activity.runOnUiThread(new CsjRewardPlayErrorTask(this));
    }

    /**
     * Only the verify flag is read, so onReward fires only when the platform reports the
     * reward as verified.
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {
        if (rewardVerify) {
            activity.runOnUiThread(new CsjRewardVerifyTask(this));
        }
    }

    @Override
    public void onSkippedVideo() {
    }
}
