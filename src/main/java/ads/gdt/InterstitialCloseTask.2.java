package ads.gdt;

import ad.core.net.AdHttpClient;

/**
 * The interstitial passes an empty token, because this format has no reward to verify.
 */
public class InterstitialCloseTask implements Runnable{
    public final InterstitialAdListener outer;
    public InterstitialCloseTask(InterstitialAdListener outer){
        this.outer = outer;
    }
    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.adnet.example/track/event/close", outer.activity, outer.slotId,
                outer.placementId, 3, "oneway");
        outer.callback.onClosed("");
    }
}
