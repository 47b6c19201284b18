/*
 * Runs on the UI thread for a full-screen video click. It tracks the click with code 3 under the
 * load's trace id and channel, then calls FullScreenCallback.onClick. Nothing here stops repeat
 * clicks from being tracked.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class FullScreenClickTask implements Runnable {
    public final FullScreenInteractionListener interactionListener;

    public FullScreenClickTask(final FullScreenInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/click", this.interactionListener.loadListener.activity, this.interactionListener.loadListener.traceId, this.interactionListener.loadListener.adChannel, 3, "kuaishou");
        this.interactionListener.loadListener.callback.onClick();
    }
}
