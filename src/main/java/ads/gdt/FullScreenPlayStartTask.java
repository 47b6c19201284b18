/*
 * Treats the start of the video as the impression. On the UI thread it tracks an impression with
 * code 3, then calls onShow and onVideoStart in that order.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class FullScreenPlayStartTask implements Runnable {
    public final FullScreenInteractionListener interactionListener;

    public FullScreenPlayStartTask(final FullScreenInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/imp", interactionListener.loadListener.activity, this.interactionListener.loadListener.traceId, this.interactionListener.loadListener.adChannel, 3, "kuaishou");
        interactionListener.loadListener.callback.onShow();
        interactionListener.loadListener.callback.onVideoStart();
    }
}
