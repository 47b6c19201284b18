/*
 * Runs on the UI thread once an interstitial video is ready. It tracks a successful request and
 * records that this SDK served the load, under the key placementId plus "_load" (placement p1
 * gives p1_load). Then it tells the caller through onLoad.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.SpStore;

public class InterstitialLoadTask implements Runnable{
    public final InterstitialAdListener outer;
    public InterstitialLoadTask(InterstitialAdListener outer){
        this.outer = outer;
    }
    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.adnet.example/track/event/request_success", outer.activity, outer.slotId,
                outer.placementId, 3, "oneway");
        SpStore.saveIntegration(outer.activity, outer.placementId+"_load",
                "oneway");
        outer.callback.onLoad();
    }
}
