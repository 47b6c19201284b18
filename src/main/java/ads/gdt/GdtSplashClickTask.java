/*
 * Runs when a splash ad is clicked. It reports the click under the splash listener's activity,
 * sourceId and appId with type 0, then calls the AdListener's onClick.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

/**
 * Reports a splash click on the UI thread; unlike native ads, every click is reported, not only
 * the first.
 */
public class GdtSplashClickTask implements Runnable {

    private final GdtSplashListener outer;

    public GdtSplashClickTask(GdtSplashListener splashListener) {
        this.outer = splashListener;
    }

    @Override
    public void run() {
        AdHttpClient.reportEvent("http://stats.example/track/event/click", outer.activity,
                outer.sourceId, outer.appId, 0, GdtAdController.channel);
        outer.listener.onClick();
    }
}
