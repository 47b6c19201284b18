/*
 * Runs on the UI thread after an interstitial loads: it reports a request_success event, stores
 * through SpStore that posId plus "_load" (for posId "p1", key "p1_load") was served by "sigmob",
 * then calls callback.onLoad.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.SpStore;

public class InterstitialLoadRunnable implements Runnable {
    public final InterstitialListener outer;

    public InterstitialLoadRunnable(InterstitialListener interstitialListener) {
        this.outer = interstitialListener;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.sample-network.example/track/event/request_success", outer.activity, outer.appId, outer.posId, 3, "sigmob");
        SpStore.saveIntegration(outer.activity, outer.posId + "_load", "sigmob");
        outer.callback.onLoad();
    }
}
