/*
 * Runs on the UI thread once a rewarded video is ready. It tracks a successful request with
 * constant 4 and records this SDK under the key placementId plus "_load". Only then does it call
 * onLoad.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.SpStore;

public class RewardedLoadTask implements Runnable{
    public final RewardedAdListener outer;
    public RewardedLoadTask(RewardedAdListener outer){
        this.outer = outer;
    }
    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.adnet.example/track/event/request_success", outer.activity, outer.slotId,
                outer.placementId, 4, "oneway");
        SpStore.saveIntegration(outer.activity, outer.placementId+"_load",
                "oneway");
        outer.callback.onLoad();
    }
}
