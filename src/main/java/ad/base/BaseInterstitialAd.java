/*
 * Abstract holder of one interstitial position: the constructor stores context, AdConfig and
 * listener. Subclasses implement load and show and report events through the handle methods, which
 * forward them to the listener.
 */
package ad.base;

import android.content.Context;

import com.calsator.libs.open.QYInterstitialListener;

import ad.sdk.AdConfig;

/**
 * 插屏广告基类: the SDK's interstitial behind one ad position; its events go to the app's listener.
 */
public abstract class BaseInterstitialAd {

    public Context context;
    public AdConfig config;
    /**
     * May be null; every handle method checks it first, so events without a listener are dropped.
     */
    public QYInterstitialListener listener;

    public BaseInterstitialAd(Context context, AdConfig config, QYInterstitialListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    /**
     * Takes no container, unlike the banner and native bases.
     */
    public abstract void load();

    public abstract void show();

    /**
     * The shown interstitial closes itself; nothing is held to release.
     */
    public void destroy() {
    }

    // @formatter:off
    public void handleAdReady() { if (listener != null) listener.onAdReady(); }
    public void handleAdSuccess() { if (listener != null) listener.onAdSuccess(); }
    public void handleAdError(int code, String message) { if (listener != null) listener.onAdError(code, message); }
    public void handleAdClick() { if (listener != null) listener.onAdClick(); }
    public void handleAdClose() { if (listener != null) listener.onAdClose(); }
    // @formatter:on
}
