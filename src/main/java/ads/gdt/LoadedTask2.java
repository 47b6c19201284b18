/*
 * Reports a request success for the second native express API, then calls the view listener's
 * loadSuccess with null instead of a view list.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class LoadedTask2 implements Runnable {

    private final GdtExpressLoadListener outer;

    public LoadedTask2(GdtExpressLoadListener nativeListener) {
        this.outer = nativeListener;
    }

    @Override
    public void run() {
        AdHttpClient.reportEvent("http://stats.example/track/event/request_success", outer.hostActivity,
                outer.posId, outer.appId, 5, GdtAdController.channel);
        outer.adViewListener.loadSuccess(null);
    }
}
