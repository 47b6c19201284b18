/*
 * Runs on the UI thread when the user skips the splash. It closes the splash and marks it as
 * closed.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.SpStore;

public class SplashSkipTask implements Runnable {
    public final SplashInteractionListener interactionListener;

    public SplashSkipTask(final SplashInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // The flag is written before the close is reported, so if onAdShowEnd runs after this it
        // sees the flag and posts no second close.
        SpStore.saveIntegration(interactionListener.loadListener.activity, "oset_ks_splash_close", "111");
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/close", this.interactionListener.loadListener.activity, this.interactionListener.loadListener.traceId, this.interactionListener.loadListener.adChannel, 0, "kuaishou");
        this.interactionListener.loadListener.adListener.onClose();
    }
}
