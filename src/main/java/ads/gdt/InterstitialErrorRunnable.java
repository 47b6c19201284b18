/*
 * Handles an interstitial load failure on the UI thread, holding the listener and the WindAdError
 * it was given. It sends the error code to the error log endpoint, writes a local log line, passes
 * the code and message to the callback, and finally signals failure to eventListener.
 */
package ads.gdt;

import com.sigmob.windad.WindAdError;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class InterstitialErrorRunnable implements Runnable {
    public final InterstitialListener outer;
    public final WindAdError error;

    public InterstitialErrorRunnable(InterstitialListener interstitialListener, WindAdError error) {
        this.outer = interstitialListener;
        this.error = error;
    }

    @Override
    public void run() {
        AdHttpClient.trackError("http://track.sample-network.example/error/log", outer.activity, outer.appId, outer.posId, 3, "sigmob", "" + error.getErrorCode());
        Logger.error("showFullVodeoError", "code:E" + error.getErrorCode() + "---message:" + error.getMessage());
        // The code gets a "sig" prefix, so error code 5001 reaches the callback as "sig5001", with
        // the SDK message unchanged.
        outer.callback.onError("sig" + error.getErrorCode(), error.getMessage());
        outer.eventListener.onFailed();
    }
}
