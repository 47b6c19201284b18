/*
 * Runs on the UI thread for an interstitial click. It tracks the click with code 2 and calls
 * AdListener.onClick on every click.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class InterstitialClickTask implements Runnable {
    public final InterstitialInteractionListener interactionListener;

    public InterstitialClickTask(final InterstitialInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/click", this.interactionListener.loadListener.activity, this.interactionListener.loadListener.traceId, this.interactionListener.loadListener.adChannel, 2, "kuaishou");
        interactionListener.loadListener.adListener.onClick();
    }
}
