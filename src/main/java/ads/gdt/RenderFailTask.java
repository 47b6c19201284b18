/*
 * NativeListener posts this with runOnUiThread, so the failure callback for the given view runs on
 * the activity's UI thread.
 */
package ads.gdt;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Render failure is passed to the view listener as onRenderFail.
 */
public class RenderFailTask implements Runnable {

    private final NativeListener outer;
    private final NativeExpressADView adView;

    public RenderFailTask(NativeListener nativeListener, NativeExpressADView nativeExpressADView) {
        this.outer = nativeListener;
        this.adView = nativeExpressADView;
    }

    @Override
    public void run() {
        outer.viewListener.onRenderFail(adView);
    }
}
