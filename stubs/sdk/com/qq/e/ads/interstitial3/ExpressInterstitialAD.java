// Stand-in of the GDT ad SDK (com.qq.e): a template interstitial shown over half the screen.
package com.qq.e.ads.interstitial3;

import android.app.Activity;

import com.qq.e.comm.FullScreenAd;
import com.qq.e.comm.util.AdError;

public class ExpressInterstitialAD extends FullScreenAd {
    private final ExpressInterstitialAdListener listener;

    public ExpressInterstitialAD(Activity activity, String posId, ExpressInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadHalfScreenAD() {
        load();
    }

    /**
     * This shows full screen here, not over half the screen as the real SDK does.
     */
    public void showHalfScreenAD(Activity activity) {
        show(activity);
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onError(error);
    }

    @Override
    protected void onShown() {
        listener.onExpose();
    }

    @Override
    protected void onClicked() {
        listener.onClick();
    }

    @Override
    protected void onClosed() {
        listener.onClose();
    }

    @Override
    protected void onCompleted() {
    }
}
