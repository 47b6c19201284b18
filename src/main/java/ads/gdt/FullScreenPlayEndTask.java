/*
 * Tells FullScreenCallback on the UI thread that the video ended. It passes an empty string where
 * the reward flow passes the MD5 of the trace id, and nothing is tracked.
 */
package ads.gdt;

public class FullScreenPlayEndTask implements Runnable {
    public final FullScreenInteractionListener interactionListener;

    public FullScreenPlayEndTask(final FullScreenInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        this.interactionListener.loadListener.callback.onVideoEnd("");
    }
}
