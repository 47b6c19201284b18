/*
 * Runs on the UI thread when a splash ends without a recorded skip. It tracks a close with code 0
 * and calls AdListener.onClose.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class SplashCloseTask implements Runnable {
    public final SplashInteractionListener interactionListener;

    public SplashCloseTask(final SplashInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/close", this.interactionListener.loadListener.activity, this.interactionListener.loadListener.traceId, this.interactionListener.loadListener.adChannel, 0, "kuaishou");
        this.interactionListener.loadListener.adListener.onClose();
    }
}
