/*
 * Runs on the UI thread when a native express load returns no views: it logs a zero-count error
 * and fails the load.
 */
package ads.gdt;

import app.ads.util.Logger;

public class NoDataTask implements Runnable {

    private final NativeListener outer;

    public NoDataTask(NativeListener nativeListener) {
        this.outer = nativeListener;
    }

    @Override
    public void run() {
        Logger.error("showInformationError", "code:A数量为0");
        outer.eventListener.onFailed();
    }
}
