/*
 * Runs on the UI thread for each feed ad click. It reports the click at most once per trace and
 * view, but passes every click on to the AdViewListener.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.SpStore;

public class FeedClickTask implements Runnable {
    public final FeedInteractionListener interactionListener;

    public FeedClickTask(final FeedInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // report the click only once per trace and view
        if (SpStore.getIntegration(interactionListener.activity, interactionListener.traceId + interactionListener.view.getTag().toString()).equals("")) {
            // The key joins the trace id and the view's tag, which FeedLoadListener sets to the
            // ad's list index. For trace "t1" and the second ad, with tag "1", the key is "t11".
            // The tag must be non-null by the time a click arrives.
            SpStore.saveIntegration(interactionListener.activity, interactionListener.traceId + interactionListener.view.getTag().toString(), "aa");
            AdHttpClient.trackEvent("http://track.ad-events.example/track/event/click", this.interactionListener.activity, this.interactionListener.traceId, this.interactionListener.adChannel, 5, "kuaishou");
        }
        this.interactionListener.listener.onClick(interactionListener.view);
    }
}
