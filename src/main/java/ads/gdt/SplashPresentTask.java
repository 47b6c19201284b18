/*
 * Reports a splash impression, calls onShow on the caller's listener, then logs the eCPM level of
 * the splash ad that loadSplash stored in the controller.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class SplashPresentTask implements Runnable {

    private final GdtSplashListener outer;

    public SplashPresentTask(GdtSplashListener splashListener) {
        this.outer = splashListener;
    }

    @Override
    public void run() {
        AdHttpClient.reportEvent("http://stats.example/track/event/imp", outer.activity,
                outer.sourceId, outer.appId, 0, GdtAdController.channel);
        outer.listener.onShow();
        Logger.error("showSplash", "CPM:" + outer.controller.getSplashAd().getECPMLevel());
    }
}
