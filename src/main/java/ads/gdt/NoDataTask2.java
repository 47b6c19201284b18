/*
 * Works like the first no-data task but for the second native express API: it logs the zero count
 * and fails the load through the listener's onFailed.
 */
package ads.gdt;

import app.ads.util.Logger;

public class NoDataTask2 implements Runnable {

    private final GdtExpressLoadListener outer;

    public NoDataTask2(GdtExpressLoadListener nativeListener) {
        this.outer = nativeListener;
    }

    @Override
    public void run() {
        Logger.error("showInformationError", "code:A数量为0");
        outer.listener.onFailed();
    }
}
