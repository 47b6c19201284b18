/*
 * Tracks the click under the listener's activity, slotId and placementId with type 3 and the
 * oneway channel, then calls onClick on the listener's callback.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

/**
 * Click handler for the interstitial, run on the UI thread.
 */
public class OnewayInterstitialClickTask implements Runnable{
    public final InterstitialAdListener outer;
    public OnewayInterstitialClickTask(InterstitialAdListener outer){
        this.outer = outer;
    }
    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.adnet.example/track/event/click", outer.activity, outer.slotId, outer.placementId, 3,  "oneway");
        outer.callback.onClick();
    }
}
