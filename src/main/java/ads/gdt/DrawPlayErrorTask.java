/*
 * Handles a draw video play error on the UI thread. It sends the fixed code "0" to the error log,
 * writes a local log line and tells only the event listener. DrawAdCallback gets no error call for
 * a play failure.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class DrawPlayErrorTask implements Runnable {
    public final DrawInteractionListener interactionListener;

    public DrawPlayErrorTask(final DrawInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdHttpClient.trackError("http://track.ad-events.example/error/log", this.interactionListener.loadListener.activity, this.interactionListener.loadListener.traceId, this.interactionListener.loadListener.adChannel, 6, "kuaishou", "0");
        Logger.error("showDrawFeed_onError", "code:K 视频播放错误");
        interactionListener.loadListener.eventListener.onFailed();
    }
}
