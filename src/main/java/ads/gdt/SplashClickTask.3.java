package ads.gdt;

import app.ads.core.net.AdHttpClient;

/**
 * Reports a splash click on the UI thread; unlike native ads, every click is reported, not only
 * the first.
 */
public class SplashClickTask implements Runnable {

    private final SplashListener outer;

    public SplashClickTask(SplashListener splashListener) {
        this.outer = splashListener;
    }

    @Override
    public void run() {
        AdHttpClient.reportEvent("http://stats.example/track/event/click", outer.activity,
                outer.sourceId, outer.appId, 0, GdtAdController.channel);
        outer.listener.onClick();
    }
}
