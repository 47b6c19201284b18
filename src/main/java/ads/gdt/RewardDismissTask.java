/*
 * Runs on the UI thread when the reward page closes. It tracks a close with code 4 and hands
 * onClose the MD5 of the trace id. RewardPlayEndTask and RewardVerifyTask send the same token for
 * this load.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Md5Util;

public class RewardDismissTask implements Runnable {
    public final RewardInteractionListener interactionListener;

    public RewardDismissTask(final RewardInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/close", interactionListener.loadListener.activity, this.interactionListener.loadListener.traceId, this.interactionListener.loadListener.adChannel, 4, "kuaishou");
        interactionListener.loadListener.callback.onClose(Md5Util.md5(this.interactionListener.loadListener.traceId));
    }
}
