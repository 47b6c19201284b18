/*
 * Runs on the UI thread after an interstitial click: it reports a click event through
 * AdHttpClient.track with the listener's activity, appId, posId and fixed values, then calls
 * callback.onClick.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class InterstitialClickRunnable implements Runnable {
    public final InterstitialListener outer;

    public InterstitialClickRunnable(InterstitialListener interstitialListener) {
        this.outer = interstitialListener;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.sample-network.example/track/event/click", outer.activity, outer.appId, outer.posId, 3, "sigmob");
        outer.callback.onClick();
    }
}
