/*
 * Runs on the UI thread for a splash click. It tracks the click with code 0 and calls
 * AdListener.onClick on every click.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class SplashClickTask implements Runnable {
    public final SplashInteractionListener interactionListener;

    public SplashClickTask(final SplashInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/click", this.interactionListener.loadListener.activity, this.interactionListener.loadListener.traceId, this.interactionListener.loadListener.adChannel, 0, "kuaishou");
        this.interactionListener.loadListener.adListener.onClick();
    }
}
