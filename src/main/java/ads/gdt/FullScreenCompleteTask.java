/*
 * Forwards the end of a full-screen video to onVideoEnd with an empty string. Nothing is reported.
 */
package ads.gdt;

public class FullScreenCompleteTask implements Runnable{
    private final CsjFullScreenInteractionListener loader;

    public FullScreenCompleteTask(CsjFullScreenInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        loader.callback.onVideoEnd("");
    }
}
