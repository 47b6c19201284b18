/*
 * Runs on the UI thread after a rewarded video loads: it reports a request_success event, stores
 * through SpStore that posId plus "_load" was served by "sigmob", then calls callback.onLoad.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.SpStore;

public class RewardLoadRunnable implements Runnable {
    public final RewardVideoListener outer;

    public RewardLoadRunnable(RewardVideoListener rewardVideoListener) {
        this.outer = rewardVideoListener;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.sample-network.example/track/event/request_success", outer.activity, outer.appId, outer.posId, 4, "sigmob");
        SpStore.saveIntegration(outer.activity, outer.posId + "_load", "sigmob");
        outer.callback.onLoad();
    }
}
