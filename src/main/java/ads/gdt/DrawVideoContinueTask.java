/*
 * Forwards a draw video's resumed play to drawCallback.onVideoAdContinuePlay on the UI thread.
 * Nothing is reported.
 */
package ads.gdt;

public class DrawVideoContinueTask implements Runnable{
    private final DrawVideoListener loader;

    public DrawVideoContinueTask(DrawVideoListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        loader.loader.drawCallback.onVideoAdContinuePlay();
    }
}
