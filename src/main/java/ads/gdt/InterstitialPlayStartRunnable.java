/*
 * Runs when interstitial playback starts: it reports an impression event, then calls
 * callback.onShow before callback.onVideoStart, so the caller sees the show first.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class InterstitialPlayStartRunnable implements Runnable {
    public final InterstitialListener outer;

    public InterstitialPlayStartRunnable(InterstitialListener interstitialListener) {
        this.outer = interstitialListener;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.sample-network.example/track/event/imp", outer.activity, outer.appId, outer.posId, 3, "sigmob");
        outer.callback.onShow();
        outer.callback.onVideoStart();
    }
}
