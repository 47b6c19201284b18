/*
 * Runs on the UI thread when the full-screen video page closes. It tracks a close with code 3 and
 * then notifies FullScreenCallback.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class FullScreenDismissTask implements Runnable {
    public final FullScreenInteractionListener interactionListener;

    public FullScreenDismissTask(final FullScreenInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/close", this.interactionListener.loadListener.activity, this.interactionListener.loadListener.traceId, this.interactionListener.loadListener.adChannel, 3, "kuaishou");
        // The full-screen flow passes an empty string here, where RewardDismissTask passes the MD5
        // of the trace id.
        interactionListener.loadListener.callback.onClose("");
    }
}
