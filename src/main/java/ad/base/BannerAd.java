/*
 * Abstract holder of one banner position: the constructor stores the context, the position's
 * AdConfig and the app's listener. Subclasses implement load into a container, show and destroy,
 * and call the handle methods to pass each ad event on.
 */
package ad.base;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.open.QYBannerListener;

import ad.sdk.AdConfig;

/**
 * banner广告基类: the SDK's banner behind one ad position; its events go to the app's listener.
 */
public abstract class BannerAd {

    public Context context;
    public AdConfig config;
    /**
     * May be null; each handle method checks it first, so events are then dropped silently.
     */
    public QYBannerListener listener;

    public BannerAd(Context context, AdConfig config, QYBannerListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    public abstract void load(ViewGroup adContainer);

    public abstract void show();

    public abstract void destroy();

    // @formatter:off
    public void handleAdReady() { if (listener != null) listener.onAdReady(); }
    public void handleAdSuccess() { if (listener != null) listener.onAdSuccess(); }
    public void handleAdError(int code, String message) { if (listener != null) listener.onAdError(code, message); }
    public void handleAdClick() { if (listener != null) listener.onAdClick(); }
    public void handleAdClose() { if (listener != null) listener.onAdClose(); }
    // @formatter:on
}
