/*
 * Handles a failed native express load on the UI thread: it reports the error code, logs the code
 * and message, then notifies both the view listener and the event listener.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

import com.qq.e.comm.util.AdError;

public class ErrorTask implements Runnable {

    private final NativeListener outer;
    private final AdError error;

    public ErrorTask(NativeListener nativeListener, AdError adError) {
        this.outer = nativeListener;
        this.error = adError;
    }

    @Override
    public void run() {
        AdHttpClient.reportError("http://stats.example/error/log", outer.activity,
                outer.sourceId, outer.appId, 4, GdtAdController.channel, error.getErrorCode() + "");
        Logger.error("showInformationError", "code:A" + error.getErrorCode() + "---message:" + error.getErrorMsg());
        // The code gets a "gdt" prefix, so error code 5004 reaches the listener as "gdt5004".
        outer.viewListener.onReward("gdt" + error.getErrorCode(), error.getErrorMsg());
        outer.eventListener.onFailed();
    }
}
