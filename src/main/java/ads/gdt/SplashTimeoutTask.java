package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class SplashTimeoutTask implements Runnable{
    private final CsjSplashLoadListener loader;

    public SplashTimeoutTask(CsjSplashLoadListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        // A timeout is tracked with reason "chaoshi".
        AdHttpClient.trackError("http://track.adtracker.example/error/log",loader.activity,loader.scene,loader.key,0,"chuanshanjia","chaoshi");
        Logger.error("showSplashError","code:B70040"+"---message:B"+"穿山甲加载超时");
        // The AdListener gets no status call on timeout, only the event listener's onFailed.
        loader.eventListener.onFailed();
    }
}
