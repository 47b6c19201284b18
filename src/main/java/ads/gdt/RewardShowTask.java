/*
 * On reward video exposure, reports an imp with type 4 on the UI thread, then calls onShow
 * followed by onVideoStart.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class RewardShowTask implements Runnable {
    private final RewardVideoInteractionListener loader;

    public RewardShowTask(RewardVideoInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/imp",loader.activity,loader.scene,loader.key,4,"chuanshanjia");
        loader.callback.onShow();
        loader.callback.onVideoStart();
        // When loadRewardAd set immediately, the reward is reported to the reward endpoint as soon
        // as the video shows, without waiting for verification.
        if(loader.immediately)
            AdHttpClient.reportReward("https://api.adtracker.example/reward/input/",loader.scene);
    }
}
