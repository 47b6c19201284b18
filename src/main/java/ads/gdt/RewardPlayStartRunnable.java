/*
 * Runs when rewarded playback starts and the ad is shown. It reports the impression, then calls
 * callback.onShow before callback.onVideoStart.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class RewardPlayStartRunnable implements Runnable {
    public final RewardVideoListener outer;

    public RewardPlayStartRunnable(RewardVideoListener rewardVideoListener) {
        this.outer = rewardVideoListener;
    }

    @Override
    public void run() {
        // The reward report goes out only when the listener was built with reward true, and before
        // the impression event, so a false flag skips it entirely.
        if (outer.reward) {
            AdHttpClient.reportReward("https://open-set-api.sample-network.example/reward/input/", outer.appId);
        }
        AdHttpClient.track("http://track.sample-network.example/track/event/imp", outer.activity, outer.appId, outer.posId, 4, "sigmob");
        outer.callback.onShow();
        outer.callback.onVideoStart();
    }
}
