/*
 * Adapts the SDK splash ad to BaseSplashAd. initAd builds the SDK object from the config and
 * position id without a listener. The inherited listener is handed over only when show asks the
 * SDK to load into the container, so loading and displaying happen in one call. Lifecycle calls
 * pass to the SDK object when it is present.
 */
package ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.calsator.libs.open.QYSplashListener;
import com.calsator.libs.opens.MQYSplashAd;

import ad.base.BaseSplashAd;
import ad.sdk.AdConfig;

public class SplashAdapter extends BaseSplashAd {

    public MQYSplashAd splashAd;
    public String posId;

    public SplashAdapter(Activity activity, AdConfig config,
                         QYSplashListener listener, String posId) {
        super(activity, config, listener);
        this.posId = posId;
        initAd();
    }

    @Override
    public void show(ViewGroup adContainer) {
        if (splashAd != null) {
            splashAd.load(adContainer, listener);
        }
    }

    @Override
    public void pause() {
        if (splashAd != null) {
            splashAd.onPause();
        }
    }

    @Override
    public void resume() {
        if (splashAd != null) {
            splashAd.onResume();
        }
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.onDestroy();
        }
    }

    public void initAd() {
        splashAd = new MQYSplashAd(context, config.appId, config.appKey, config.appName, posId);
    }
}
