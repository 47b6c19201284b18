/*
 * Handles a feed load error from FeedLoadListener.onError on the UI thread, reporting it to
 * tracking, the local log, the AdViewListener and the event listener.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class FeedErrorTask implements Runnable {
    public final FeedLoadListener loadListener;
    public final int code;
    public final String message;

    public FeedErrorTask(final FeedLoadListener loadListener, final int code, final String message) {
        this.loadListener = loadListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        AdHttpClient.trackError("http://track.ad-events.example/error/log", this.loadListener.activity, this.loadListener.traceId, this.loadListener.adChannel, 5, "kuaishou", this.code + "");
        Logger.error("showInformationError", "code:K" + this.code + "---message:" + this.message);
        // The code is prefixed with "ks" before it reaches the listener. For example, SDK code 100
        // is tracked as "100" and delivered to onReward as "ks100".
        this.loadListener.listener.onReward("ks" + this.code, this.message);
        // The event listener is told last, after the AdViewListener has the code.
        this.loadListener.eventListener.onFailed();
    }
}
