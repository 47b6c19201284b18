/*
 * Passes the MD5 of the trace id to FullScreenCallback.onReward on the UI thread when the SDK
 * verifies the reward.
 */
package ads.gdt;

import app.ads.util.Md5Util;

public class RewardVerifyTask implements Runnable {
    public final RewardInteractionListener interactionListener;

    public RewardVerifyTask(final RewardInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.loadListener.callback.onReward(Md5Util.md5(interactionListener.loadListener.traceId));
    }
}
