/*
 * Runs on the UI thread for a reward video click. It tracks the click with code 4 and calls
 * FullScreenCallback.onClick on every click.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class RewardClickTask implements Runnable {
    public final RewardInteractionListener interactionListener;

    public RewardClickTask(final RewardInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/click", this.interactionListener.loadListener.activity, this.interactionListener.loadListener.traceId, this.interactionListener.loadListener.adChannel, 4, "kuaishou");
        this.interactionListener.loadListener.callback.onClick();
    }
}
