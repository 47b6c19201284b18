/*
 * Reports a splash load failure on the UI thread. It handles both SDK errors and the null ad that
 * SplashLoadListener sends here with code -1.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class SplashErrorTask implements Runnable {
    public final SplashLoadListener loadListener;
    public final int code;
    public final String message;

    public SplashErrorTask(final SplashLoadListener loadListener, final int code, final String message) {
        this.loadListener = loadListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        AdHttpClient.trackError("http://track.ad-events.example/error/log", this.loadListener.activity, this.loadListener.traceId, this.loadListener.adChannel, 0, "kuaishou", this.code + "");
        Logger.error("showSplashError", "code:K" + this.code + "---code:message:" + this.message);
        // The code arrives with a "ks" prefix, so the null-ad case reaches onStatus as "ks-1",
        // followed by eventListener.onFailed.
        this.loadListener.adListener.onStatus("ks" + this.code, this.message);
        this.loadListener.eventListener.onFailed();
    }
}
