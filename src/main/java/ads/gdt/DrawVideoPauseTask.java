/*
 * Forwards a draw video pause to drawCallback.onVideoAdPaused on the UI thread. Nothing is
 * reported.
 */
package ads.gdt;

public class DrawVideoPauseTask implements Runnable{
    private final DrawVideoListener loader;

    public DrawVideoPauseTask(DrawVideoListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        loader.loader.drawCallback.onVideoAdPaused();
    }
}
