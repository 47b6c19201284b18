/*
 * Receives rewarded video callbacks from the Sigmob SDK and reposts each on the activity's UI
 * thread as a Runnable that reads this listener's public fields. Load success checks that the
 * activity is alive first; the other callbacks post unconditionally. Preload callbacks do nothing,
 * and the close callback ignores the SDK's WindRewardInfo. The reward flag is read only by
 * RewardPlayStartRunnable, which decides from it whether to report a reward before the impression.
 */
package ads.gdt;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;

public class RewardVideoListener implements WindRewardedVideoAdListener {
    public final Activity activity;
    public final AdEventListener2 eventListener;
    public final String appId;
    public final String posId;
    public final FullScreenCallback callback;
    /**
     * Set from loadRewardVideo's reward argument; true adds a reward report at play start, false
     * skips it.
     */
    public final boolean reward;

    public RewardVideoListener(SigmobAds sigmobAds, Activity activity, AdEventListener2 eventListener, String appId, String posId, FullScreenCallback callback, boolean reward) {
        this.activity = activity;
        this.eventListener = eventListener;
        this.appId = appId;
        // SigmobAds passes its instPosId here, so tracking and the stored load key use that id
        // rather than the SDK placement id.
        this.posId = posId;
        this.callback = callback;
        this.reward = reward;

    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        // When the activity is null, destroyed or finishing, no load tracking or onLoad happens
        // and eventListener.onFailed runs directly on the thread the SDK called from.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(new RewardLoadRunnable(this));
        } else {
            eventListener.onFailed();
        }
    }

    @Override
    public void onVideoAdPreLoadSuccess(String placementId) {

    }

    @Override
    public void onVideoAdPreLoadFail(String placementId) {

    }

    @Override
    public void onVideoAdPlayStart(String placementId) {
        activity.runOnUiThread(new RewardPlayStartRunnable(this));
    }

    @Override
    public void onVideoAdPlayEnd(String placementId) {
        // Playback end, not the close callback, is where RewardPlayEndRunnable grants the reward.
        activity.runOnUiThread(new RewardPlayEndRunnable(this));
    }

    @Override
    public void onVideoAdClicked(String placementId) {
        activity.runOnUiThread(new RewardClickRunnable(this));
    }

    @Override
    public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
        activity.runOnUiThread(new RewardCloseRunnable(this));
    }

    /**
     * The load error path and the play error path both end with eventListener.onFailed.
     */
    @Override
    public void onVideoAdLoadError(WindAdError error, String placementId) {
        activity.runOnUiThread(new RewardErrorRunnable(this, error));
    }

    @Override
    public void onVideoAdPlayError(WindAdError error, String placementId) {
        activity.runOnUiThread(new RewardPlayErrorRunnable(this, error));
    }

}
