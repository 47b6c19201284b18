/*
 * Bridges the SDK's rewarded-video callbacks to the caller's FullScreenCallback. Most events are
 * posted to the activity's UI thread as one small Runnable per event (click, close, finish, ready
 * and show), and each Runnable reads this listener's public final fields. The reward is granted
 * only when the SDK reports a finish with the COMPLETED close type; other finish types produce no
 * callback. Readiness reaches the caller as onLoad only while the activity is alive, and otherwise
 * as the event listener's onFailed.
 */
package ads.gdt;

import android.app.Activity;

import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class RewardedAdListener implements OWRewardedAdListener {
    public final Activity activity;
    public final AdEventListener2 eventListener;
    public final String slotId;
    public final String placementId;
    public final FullScreenCallback callback;
    /**
     * When true, RewardedShowTask also posts the slot id to the reward endpoint on each
     * impression.
     */
    public final boolean reportReward;

    public RewardedAdListener(OnewayAdManager adManager, Activity activity,
                              AdEventListener2 eventListener, String slotId,
                              String placementId, FullScreenCallback callback,
                              boolean reportReward) {
        this.activity = activity;
        this.eventListener = eventListener;
        this.slotId = slotId;
        this.placementId = placementId;
        this.callback = callback;
        this.reportReward = reportReward;
    }

    @Override
    public void onAdClick(String adId) {
        activity.runOnUiThread(new RewardedClickTask(this));
    }

    @Override
    public void onAdClose(String adId, OnewayAdCloseType closeType) {
        activity.runOnUiThread(new RewardedCloseTask(this));
    }

    @Override
    public void onAdFinish(String adId, OnewayAdCloseType closeType, String errorMsg) {
        // A finish with any other close type yields neither onReward nor onVideoEnd.
        if (closeType == OnewayAdCloseType.COMPLETED) {
            activity.runOnUiThread(new RewardedFinishTask(this));
        }
    }

    @Override
    public void onAdReady() {
        // Same liveness guard as the interstitial listener: a null, destroyed or finishing
        // activity gets onFailed instead of onLoad.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(new RewardedLoadTask(this));
        } else {
            eventListener.onFailed();
        }
    }

    @Override
    public void onAdShow(String adId) {
        activity.runOnUiThread(new RewardedShowTask(this));
    }

    /**
     * Tracks and logs on whatever thread the SDK uses; the caller's onError is posted to the UI
     * thread, as the other callbacks are.
     */
    @Override
    public void onSdkError(OnewaySdkError error, String errorMsg) {
        AdHttpClient.trackError("http://track.adnet.example/error/log", activity, slotId, placementId,
                4, "oneway", error + "");
        Logger.error("showRewardVodeoError", "code:wy" + error + "---message:" + errorMsg);
        // onError is delivered before onFailed, inside one UI-thread task.
        activity.runOnUiThread(() -> {
            callback.onError("WY" + error, errorMsg);
            eventListener.onFailed();
        });
    }

}
