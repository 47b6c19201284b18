/*
 * Treats the start of the reward video as its impression and handles it on the UI thread.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class RewardPlayStartTask implements Runnable {
    public final RewardInteractionListener interactionListener;

    public RewardPlayStartTask(final RewardInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // When reportReward is set, the trace id goes to the reward input endpoint before the
        // impression is tracked and before onShow and onVideoStart run, in that order.
        if (this.interactionListener.loadListener.reportReward) {
            AdHttpClient.postReward("https://api.ad-events.example/reward/input/", this.interactionListener.loadListener.traceId);
        }
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/imp", interactionListener.loadListener.activity, interactionListener.loadListener.traceId, interactionListener.loadListener.adChannel, 4, "kuaishou");
        interactionListener.loadListener.callback.onShow();
        interactionListener.loadListener.callback.onVideoStart();
    }
}
