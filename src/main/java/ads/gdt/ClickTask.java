/*
 * Runs on the UI thread when an express ad view is clicked: it reports the click only while no
 * value is stored under its key, then always passes the click on to the view listener.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.SpStore;

import com.qq.e.ads.nativ.NativeExpressADView;

public class ClickTask implements Runnable {

    private final NativeListener outer;
    private final NativeExpressADView adView;

    public ClickTask(NativeListener nativeListener, NativeExpressADView nativeExpressADView) {
        this.outer = nativeListener;
        this.adView = nativeExpressADView;
    }

    @Override
    public void run() {
        // The key is sourceId followed by the view's tag, which NativeListener sets to the view's
        // index in its batch, so sourceId "s" and tag "0" give "s0".
        String value = SpStore.getIntegration(outer.activity, outer.sourceId + adView.getTag().toString());
        // 每个广告只上报一次点击
        if (value.equals("")) {
            SpStore.saveIntegration(outer.activity, outer.sourceId + adView.getTag().toString(), "aa");
            AdHttpClient.reportEvent("http://stats.example/track/event/click", outer.activity,
                    outer.sourceId, outer.appId, 5, GdtAdController.channel);
        }
        outer.viewListener.onClick(adView);
    }
}
