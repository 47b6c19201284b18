/*
 * Handles the close of an express ad view on the UI thread: it reports the close, tells the view
 * listener, then destroys the view.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

import com.qq.e.ads.nativ.NativeExpressADView;

public class CloseTask implements Runnable {

    private final NativeListener outer;
    private final NativeExpressADView adView;

    public CloseTask(NativeListener nativeListener, NativeExpressADView nativeExpressADView) {
        this.outer = nativeListener;
        this.adView = nativeExpressADView;
    }

    @Override
    public void run() {
        AdHttpClient.reportEvent("http://stats.example/track/event/close", outer.activity,
                outer.sourceId, outer.appId, 5, GdtAdController.channel);
        outer.viewListener.onClose(adView);
        // Destroy comes last, so the listener is told about the view before the view is released.
        adView.destroy();
    }
}
