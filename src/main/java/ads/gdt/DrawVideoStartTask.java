/*
 * Forwards the start of a draw video to drawCallback.onVideoAdStartPlay on the UI thread. Nothing
 * is reported.
 */
package ads.gdt;

public class DrawVideoStartTask implements Runnable{
    private final DrawVideoListener loader;

    public DrawVideoStartTask(DrawVideoListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        loader.loader.drawCallback.onVideoAdStartPlay();
    }
}
