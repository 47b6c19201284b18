/*
 * Runs on the UI thread when the rewarded video appears. The caller hears onVideoStart first, then
 * the impression is tracked, then the reward report is posted when reportReward is set, and onShow
 * comes last.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class RewardedShowTask implements Runnable{
    public final RewardedAdListener outer;
    public RewardedShowTask(RewardedAdListener outer){
        this.outer = outer;
    }
    @Override
    public void run() {
        outer.callback.onVideoStart();
        AdHttpClient.trackEvent("http://track.adnet.example/track/event/imp", outer.activity, outer.slotId,
                outer.placementId, 4, "oneway");
        //用于视频奖励上报
        if (outer.reportReward) {
            AdHttpClient.postReward("https://open-set-api.adnet.example/reward/input/", outer.slotId);

        }
        outer.callback.onShow();
    }
}
