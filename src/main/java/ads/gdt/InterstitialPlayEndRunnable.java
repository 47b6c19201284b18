/*
 * Forwards the end of interstitial playback to callback.onVideoEnd with an empty string; no
 * tracking event is sent.
 */
package ads.gdt;

public class InterstitialPlayEndRunnable implements Runnable {
    public final InterstitialListener outer;

    public InterstitialPlayEndRunnable(InterstitialListener interstitialListener) {
        this.outer = interstitialListener;
    }

    @Override
    public void run() {
        outer.callback.onVideoEnd("");
    }
}
