/*
 * Runs on the UI thread when an interstitial closes: it reports a close event with the listener's
 * activity, appId and posId, then calls callback.onClose with an empty string.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class InterstitialCloseRunnable implements Runnable {
    public final InterstitialListener outer;

    public InterstitialCloseRunnable(InterstitialListener interstitialListener) {
        this.outer = interstitialListener;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.sample-network.example/track/event/close", outer.activity, outer.appId, outer.posId, 3, "sigmob");
        outer.callback.onClose("");
    }
}
