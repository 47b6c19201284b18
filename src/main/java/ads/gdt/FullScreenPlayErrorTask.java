/*
 * Handles a full-screen playback error on the UI thread.
 */
package ads.gdt;

import app.ads.util.Logger;

public class FullScreenPlayErrorTask implements Runnable {
    public final int what;
    public final int extra;
    public final FullScreenInteractionListener interactionListener;

    public FullScreenPlayErrorTask(final FullScreenInteractionListener interactionListener, final int what, final int extra) {
        this.interactionListener = interactionListener;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public void run() {
        // The SDK's what and extra values are only logged; nothing is sent to the error endpoint.
        Logger.error("showFullVideoError", "code:K" + this.what + "---code:message:" + this.extra);
        // Only the event listener is told; FullScreenCallback gets no error call.
        interactionListener.loadListener.eventListener.onFailed();
    }
}
