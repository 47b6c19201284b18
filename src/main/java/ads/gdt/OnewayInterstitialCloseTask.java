/*
 * Tracks the close under the interstitial listener's activity, slotId and placementId with type 3,
 * then calls onClose on its callback; the tracking always comes first.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

/**
 * The interstitial passes an empty token, because this format has no reward to verify.
 */
public class OnewayInterstitialCloseTask implements Runnable{
    public final InterstitialAdListener outer;
    public OnewayInterstitialCloseTask(InterstitialAdListener outer){
        this.outer = outer;
    }
    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.adnet.example/track/event/close", outer.activity, outer.slotId,
                outer.placementId, 3, "oneway");
        outer.callback.onClose("");
    }
}
