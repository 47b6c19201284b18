/*
 * Holds the splash listener and the SDK's AdError until run executes on the UI thread, and reads
 * the error's code and message only then.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;
import com.qq.e.comm.util.AdError;

/**
 * UI-thread handling of a splash load failure: logs and reports the code, then tells both
 * listeners; the status key is "gdt" plus the error code.
 */
public class GdtSplashErrorTask implements Runnable {

    private final GdtSplashListener outer;
    private final AdError error;

    public GdtSplashErrorTask(GdtSplashListener splashListener, AdError adError) {
        this.outer = splashListener;
        this.error = adError;
    }

    @Override
    public void run() {
        AdHttpClient.reportError("http://stats.example/error/log", outer.activity,
                outer.sourceId, outer.appId, 0, GdtAdController.channel, error.getErrorCode() + "");
        Logger.error("showSplashError", "code:A" + error.getErrorCode() + "---code:message:" + error.getErrorMsg());
        // Error code 4011 reaches onStatus as gdt4011 with the SDK message. onFailed is signalled
        // only after the AdListener has been told.
        outer.listener.onStatus("gdt" + error.getErrorCode(), error.getErrorMsg());
        outer.eventListener.onFailed();
    }
}
