/*
 * Reports a splash close event with the splash listener's source and app ids, then calls onClose
 * on the caller's listener.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class SplashDismissTask implements Runnable {

    private final GdtSplashListener outer;

    public SplashDismissTask(GdtSplashListener splashListener) {
        this.outer = splashListener;
    }

    @Override
    public void run() {
        AdHttpClient.reportEvent("http://stats.example/track/event/close", outer.activity,
                outer.sourceId, outer.appId, 0, GdtAdController.channel);
        outer.listener.onClose();

    }
}
