/*
 * Handles a splash load failure on the UI thread, holding the listener and the WindAdError. It
 * sends the error code to the error log endpoint, logs it locally, passes "sig" plus the code and
 * the message to listener.onStatus rather than an onError method, then calls
 * eventListener.onFailed.
 */
package ads.gdt;

import com.sigmob.windad.WindAdError;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class SplashErrorRunnable implements Runnable {

    public final SplashListener outer;
    public final WindAdError error;

    public SplashErrorRunnable(SplashListener splashListener, WindAdError error) {
        this.outer = splashListener;
        this.error = error;
    }

    @Override
    public void run() {
        AdHttpClient.trackError("http://track.sample-network.example/error/log", outer.activity, outer.posId, outer.appId, 0, "sigmob", "" + error.getErrorCode());
        Logger.error("showSplashError", "code:E" + error.getErrorCode() + "---message:" + error.getMessage());
        outer.listener.onStatus("sig" + error.getErrorCode(), error.getMessage());
        outer.eventListener.onFailed();

    }
}
