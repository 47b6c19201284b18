/*
 * Handles a reward playback error on the UI thread. The what and extra values are only logged,
 * nothing is tracked, and only eventListener.onFailed is called.
 */
package ads.gdt;

import app.ads.util.Logger;

public class RewardPlayErrorTask implements Runnable {
    public final int what;
    public final int extra;
    public final RewardInteractionListener interactionListener;

    public RewardPlayErrorTask(final RewardInteractionListener interactionListener, final int what, final int extra) {
        this.interactionListener = interactionListener;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public void run() {
        Logger.error("showRewardVideoError", "code:K" + this.what + "---code:message:" + this.extra);
        this.interactionListener.loadListener.eventListener.onFailed();
    }
}
