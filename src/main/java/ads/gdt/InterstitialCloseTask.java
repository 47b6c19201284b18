/*
 * Runs on the UI thread when the interstitial closes. It tracks a close with code 2 and calls
 * AdListener.onClose. The page-dismiss callback does not lead here.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class InterstitialCloseTask implements Runnable {
    public final InterstitialInteractionListener interactionListener;

    public InterstitialCloseTask(final InterstitialInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/close", this.interactionListener.loadListener.activity, this.interactionListener.loadListener.traceId, this.interactionListener.loadListener.adChannel, 2, "kuaishou");
        interactionListener.loadListener.adListener.onClose();
    }
}
