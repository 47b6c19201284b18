/*
 * Tells FullScreenCallback on the UI thread that the reward video ended, passing the MD5 of the
 * trace id; nothing is tracked.
 */
package ads.gdt;

import app.ads.util.Md5Util;

public class RewardPlayEndTask implements Runnable {
    public final RewardInteractionListener interactionListener;

    public RewardPlayEndTask(final RewardInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        this.interactionListener.loadListener.callback.onVideoEnd(Md5Util.md5(this.interactionListener.loadListener.traceId));
    }
}
