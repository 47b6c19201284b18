/*
 * Holds an Activity, not a plain Context. Subclasses show straight into a container, follow the
 * host's pause, resume and destroy, and report to listener themselves, since this class has no
 * handle methods.
 */
package ad.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.calsator.libs.open.QYSplashListener;

import ad.sdk.AdConfig;

/**
 * 开屏广告基类: the SDK's splash ad behind one ad position; a splash ad loads and shows in one step.
 */
public abstract class BaseSplashAd {

    public Activity context;
    public AdConfig config;
    public QYSplashListener listener;

    public BaseSplashAd(Activity activity, AdConfig config, QYSplashListener listener) {
        this.context = activity;
        this.config = config;
        this.listener = listener;
    }

    public abstract void show(ViewGroup adContainer);

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();
}
