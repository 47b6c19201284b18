package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class DrawErrorTask implements Runnable {
    public final DrawLoadListener loadListener;
    public final int code;
    public final String message;

    public DrawErrorTask(final DrawLoadListener loadListener, final int code, final String message) {
        this.loadListener = loadListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // Load failure handling. Tracks the code on the error endpoint, passes "ks" plus the code
        // to callback.onError, then calls eventListener.onFailed.
        AdHttpClient.trackError("http://track.ad-events.example/error/log", this.loadListener.activity, this.loadListener.traceId, this.loadListener.adChannel, 6, "kuaishou", this.code + "");
        Logger.error("showDrawError", "code: K广告数据请求失败" + this.code + this.message);
        this.loadListener.callback.onError("ks" + this.code, this.message);
        this.loadListener.eventListener.onFailed();
    }
}
