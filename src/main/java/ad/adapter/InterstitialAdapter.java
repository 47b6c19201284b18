/*
 * Adapts the SDK interstitial ad to BaseInterstitialAd. Construction stores the full-screen flag
 * and position id, then initAd creates the SDK ad. Its listener logs each callback and forwards it
 * through the static notify helpers to the base class handle methods. load starts the SDK load and
 * show displays the ad, with no container involved.
 */
package ad.adapter;

import android.content.Context;

import com.calsator.libs.open.QYInterstitialListener;
import com.calsator.libs.opens.MQYInterstitialAd;

import ad.base.BaseInterstitialAd;
import ad.config.AdError2;
import ad.sdk.AdConfig;
import app.ads.util.Logger;

public class InterstitialAdapter extends BaseInterstitialAd {

    /**
     * Read at show time rather than at construction: it goes to the SDK's showAd, not to its
     * constructor.
     */
    public final boolean fullScreen;
    public MQYInterstitialAd interstitialAd;
    public String posId;

    public InterstitialAdapter(Context context, AdConfig adConfig,
                               boolean fullScreen,
                               QYInterstitialListener listener, String posId) {
        super(context, adConfig, listener);
        this.fullScreen = fullScreen;
        // posId must be set before initAd, which passes it to the SDK constructor.
        this.posId = posId;
        initAd();
    }

    @Override
    public void load() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            AdError2 error = AdError2.forCode(-1);
            handleAdError(error.getCode(), error.getMessage());
        }
    }

    @Override
    public void show() {
        // Unlike load, a null SDK object here reports nothing to the listener; the call just
        // returns.
        if (interstitialAd != null) {
            interstitialAd.showAd(fullScreen);
        }
    }

    public void initAd() {
        interstitialAd = new MQYInterstitialAd(context, config.appId, config.appKey, config.appName, new QYInterstitialListener() {
            @Override
            public void onAdReady() {
                Logger.debug("onAdReady");
                notifyAdReady(InterstitialAdapter.this);
            }

            @Override
            public void onAdSuccess() {
                Logger.debug("onAdSuccess");
                notifyAdSuccess(InterstitialAdapter.this);
            }

            @Override
            public void onAdError(int code, String error) {
                Logger.debug("onAdError->code:" + code + ",error:" + error);
                notifyAdError(InterstitialAdapter.this, code, error);
            }

            @Override
            public void onAdClick() {
                Logger.debug("onAdClick");
                notifyAdClick(InterstitialAdapter.this);
            }

            @Override
            public void onAdClose() {
                Logger.debug("onAdClose");
                notifyAdClose(InterstitialAdapter.this);
            }
        }, posId);
    }

    // @formatter:off
    public static void notifyAdReady(InterstitialAdapter adapter) { adapter.handleAdReady(); }
    /**
     * Each helper calls the matching handle method on the given adapter, which is how the
     * anonymous listener reaches the base class.
     */
    public static void notifyAdSuccess(InterstitialAdapter adapter) { adapter.handleAdSuccess(); }
    public static void notifyAdError(InterstitialAdapter adapter, int code, String message) { adapter.handleAdError(code, message); }
    public static void notifyAdClick(InterstitialAdapter adapter) { adapter.handleAdClick(); }
    public static void notifyAdClose(InterstitialAdapter adapter) { adapter.handleAdClose(); }
    // @formatter:on
}
