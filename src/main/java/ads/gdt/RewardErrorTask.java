package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class RewardErrorTask implements Runnable {
    public final int code;
    public final String message;
    public final RewardLoadListener loadListener;

    public RewardErrorTask(final RewardLoadListener loadListener, final int code, final String message) {
        this.loadListener = loadListener;
        this.code = code;
        this.message = message;
    }

    /**
     * Load failure handling. Tracks the code on the error endpoint, passes "ks" plus the code to
     * callback.onError, then calls eventListener.onFailed.
     */
    @Override
    public void run() {
        AdHttpClient.trackError("http://track.ad-events.example/error/log", this.loadListener.activity, this.loadListener.traceId, this.loadListener.adChannel, 4, "kuaishou", this.code + "");
        Logger.error("showRewardVideoError", "code:K" + this.code + "---code:message:" + this.message);
        this.loadListener.callback.onError("ks" + this.code, this.message);
        this.loadListener.eventListener.onFailed();
    }
}
