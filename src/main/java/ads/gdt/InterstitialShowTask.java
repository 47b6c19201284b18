/*
 * Runs on the UI thread when the interstitial is shown. It tracks an impression with code 2 and
 * calls AdListener.onShow.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class InterstitialShowTask implements Runnable {
    public final InterstitialInteractionListener interactionListener;

    public InterstitialShowTask(final InterstitialInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/imp", this.interactionListener.loadListener.activity, this.interactionListener.loadListener.traceId, this.interactionListener.loadListener.adChannel, 2, "kuaishou");
        interactionListener.loadListener.adListener.onShow();
    }
}
