/*
 * Runs on the UI thread once native express views are loaded and their rendering has started: it
 * reports a request success, then hands the view list to the view listener's loadSuccess.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

import java.util.List;

public class LoadedTask implements Runnable {

    private final NativeListener outer;
    private final List adViews;

    public LoadedTask(NativeListener nativeListener, List list) {
        this.outer = nativeListener;
        this.adViews = list;
    }

    @Override
    public void run() {
        AdHttpClient.reportEvent("http://stats.example/track/event/request_success", outer.activity,
                outer.sourceId, outer.appId, 5, GdtAdController.channel);
        outer.viewListener.loadSuccess(adViews);
    }
}
