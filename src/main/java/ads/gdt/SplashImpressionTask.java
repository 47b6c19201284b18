/*
 * Runs on the UI thread when the splash starts showing. It tracks an impression with code 0 and
 * calls AdListener.onShow.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class SplashImpressionTask implements Runnable {
    public final SplashInteractionListener interactionListener;

    public SplashImpressionTask(final SplashInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/imp", this.interactionListener.loadListener.activity, this.interactionListener.loadListener.traceId, this.interactionListener.loadListener.adChannel, 0, "kuaishou");
        this.interactionListener.loadListener.adListener.onShow();
    }
}
