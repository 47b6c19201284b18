/*
 * Forwards a draw video's completion to drawCallback.onVideoAdComplete on the UI thread. Nothing
 * is reported.
 */
package ads.gdt;

public class DrawVideoCompleteTask implements Runnable{
    private final DrawVideoListener loader;

    public DrawVideoCompleteTask(DrawVideoListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        loader.loader.drawCallback.onVideoAdComplete();
    }
}
