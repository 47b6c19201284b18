/*
 * Runs on the UI thread when an express ad view is exposed: it reports an impression for the
 * listener's source and app ids, then passes the view to the view listener's onShow.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

import com.qq.e.ads.nativ.NativeExpressADView;

public class ExposureTask implements Runnable {

    private final NativeListener outer;
    private final NativeExpressADView adView;

    public ExposureTask(NativeListener nativeListener, NativeExpressADView nativeExpressADView) {
        this.outer = nativeListener;
        this.adView = nativeExpressADView;
    }

    @Override
    public void run() {
        AdHttpClient.reportEvent("http://stats.example/track/event/imp", outer.activity,
                outer.sourceId, outer.appId, 5, GdtAdController.channel);
        outer.viewListener.onShow(adView);
    }
}
