/*
 * Receives the events of the reward ad that RewardLoadListener stores in KsAdManager and posts
 * each one to the activity's UI thread as its own task. The tasks read the trace id, channel,
 * callback and reportReward flag through loadListener.
 */
package ads.gdt;

import com.kwad.sdk.api.KsRewardVideoAd;

public class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    @Override
    public void onAdClicked() {
        loadListener.activity.runOnUiThread(new RewardClickTask(this));

    }

    @Override
    public void onPageDismiss() {
        loadListener.activity.runOnUiThread(new RewardDismissTask(this));
    }

    @Override
    public void onVideoPlayError(final int what, final int extra) {
        this.loadListener.activity.runOnUiThread(new RewardPlayErrorTask(this, what, extra));
    }

    @Override
    public void onVideoPlayEnd() {
        this.loadListener.activity.runOnUiThread(new RewardPlayEndTask(this));
    }

    @Override
    public void onVideoPlayStart() {
        this.loadListener.activity.runOnUiThread(new RewardPlayStartTask(this));
    }

    @Override
    public void onRewardVerify() {
        // Reward verification is relayed on its own, apart from play end, and ends in
        // FullScreenCallback.onReward.
        this.loadListener.activity.runOnUiThread(new RewardVerifyTask(this));
    }

    public final RewardLoadListener loadListener;

    public RewardInteractionListener(final RewardLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
