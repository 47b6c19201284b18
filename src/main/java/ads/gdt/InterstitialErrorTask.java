/*
 * Reports an interstitial load error on the UI thread. It tracks the code, logs it, and passes it
 * to AdListener.onStatus with a "ks" prefix, so SDK code 100 arrives as "ks100". The event
 * listener is told last.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class InterstitialErrorTask implements Runnable {
    public final int code;
    public final InterstitialLoadListener loadListener;
    public final String message;

    public InterstitialErrorTask(final InterstitialLoadListener loadListener, final int code, final String message) {
        this.loadListener = loadListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        AdHttpClient.trackError("http://track.ad-events.example/error/log", this.loadListener.activity, this.loadListener.traceId, this.loadListener.adChannel, 2, "kuaishou", this.code + "");
        Logger.error("showInsertError", "code:K" + this.code + "---message:" + this.message);
        this.loadListener.adListener.onStatus("ks" + this.code, this.message);
        this.loadListener.eventListener.onFailed();
    }
}
