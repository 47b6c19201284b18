/*
 * Relays the events of one splash view to UI-thread tasks, which reach the trace id, channel and
 * AdListener through loadListener. Two paths can close a splash. A skip records a flag and closes
 * at once. Show end closes only when that flag is still empty, as loadSplashAd left it.
 */
package ads.gdt;

import com.kwad.sdk.api.KsSplashScreenAd;

import app.ads.util.SpStore;

public class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    @Override
    public void onAdClicked() {
        this.loadListener.activity.runOnUiThread(new SplashClickTask(this));

    }

    @Override
    public void onAdShowError(final int code, final String extra) {
        this.loadListener.activity.runOnUiThread(new SplashShowErrorTask(this, code, extra));
    }

    @Override
    public void onAdShowStart() {
        this.loadListener.activity.runOnUiThread(new SplashImpressionTask(this));

    }

    @Override
    public void onAdShowEnd() {
        // The flag is read here, before posting. If SplashSkipTask has already stored its value,
        // this path sends no second close.
        String isClose = SpStore.getIntegration(loadListener.activity, "oset_ks_splash_close");
        if (!isClose.equals("")){
            return;
        }
        this.loadListener.activity.runOnUiThread(new SplashCloseTask(this));

    }

    @Override
    public void onSkippedAd() {
        this.loadListener.activity.runOnUiThread(new SplashSkipTask(this));
    }

    public final SplashLoadListener loadListener;

    public SplashInteractionListener(final SplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
