/*
 * Runs on the UI thread for a feed ad impression. It tracks the impression with code 5 on every
 * show the SDK reports and passes the view to AdViewListener.onShow.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class FeedShowTask implements Runnable {
    public final FeedInteractionListener interactionListener;

    public FeedShowTask(final FeedInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/imp", this.interactionListener.activity, this.interactionListener.traceId, this.interactionListener.adChannel, 5, "kuaishou");
        this.interactionListener.listener.onShow(interactionListener.view);
    }
}
