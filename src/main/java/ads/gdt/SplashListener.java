/*
 * Receives splash callbacks from the Sigmob SDK and reposts them on the activity's UI thread as
 * Runnables that read this listener's public fields. Only load failure, presentation, click and
 * close do any work. A load success alone sends nothing; the request_success and impression events
 * are both reported when the splash is presented. No activity check is made here, unlike the
 * interstitial and rewarded load paths.
 */
package ads.gdt;

import android.app.Activity;

import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;

/**
 * 开屏广告监听器
 */
public class SplashListener implements WindSplashADListener {

    public final Activity activity;
    public final String appId;
    public final String posId;
    public final AdListener listener;
    public final AdEventListener2 eventListener;

    public SplashListener(SigmobAds sigmobAds, Activity activity, String appId, String posId, AdListener listener, AdEventListener2 eventListener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        this.eventListener = eventListener;
    }

    @Override
    public void onSplashAdSuccessLoad() {

    }

    @Override
    public void onSplashAdFailToLoad(WindAdError error, String s) {
        activity.runOnUiThread(new SplashErrorRunnable(this, error));
    }

    @Override
    public void onSplashAdSuccessPresent() {
        activity.runOnUiThread(new SplashShownRunnable(this));
    }

    @Override
    public void onSplashAdClicked() {
        activity.runOnUiThread(new SplashClickRunnable(this));
    }

    @Override
    public void onSplashClosed() {
        activity.runOnUiThread(new SplashCloseRunnable(this));
    }
}
