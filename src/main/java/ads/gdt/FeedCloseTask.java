/*
 * Runs on the UI thread when the user dismisses a feed ad through its dislike control. It tracks a
 * close with code 5 and passes the ad's view to AdViewListener.onClose.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class FeedCloseTask implements Runnable {
    public final FeedInteractionListener interactionListener;

    public FeedCloseTask(final FeedInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/close", this.interactionListener.activity, this.interactionListener.traceId, this.interactionListener.adChannel, 5, "kuaishou");
        this.interactionListener.listener.onClose(interactionListener.view);
    }
}
