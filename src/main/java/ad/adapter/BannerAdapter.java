/*
 * Wraps the SDK banner ad in the project's BannerAd base class. The constructor stores its
 * arguments and then builds the SDK object in initAd. That object's listener logs every SDK
 * callback and relays it through the static notify helpers to the base class handle methods.
 * Callers call load with a container first and then show, which renders into that same container.
 * If the SDK object is absent, either call reports an error instead.
 */
package ad.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYBannerListener;
import com.calsator.libs.opens.MQYBannerAd;

import ad.base.BannerAd;
import ad.config.AdError2;
import ad.sdk.AdConfig;
import app.ads.util.Logger;

public class BannerAdapter extends BannerAd {

    /**
     * Set only by load and read by show, so calling show before any load passes null to the SDK.
     */
    public ViewGroup container;
    public MQYBannerAd bannerAd;

    public String posId;
    public boolean closeable;
    public AdParameter adParameter;

    /**
     * The three fields are assigned before initAd because initAd hands them to the SDK
     * constructor; moving the initAd call up would pass null and false instead.
     */
    public BannerAdapter(Context context, AdConfig config,
                         QYBannerListener listener,
                         boolean closeable, AdParameter adParameter, String posId) {
        super(context, config, listener);
        this.adParameter = adParameter;
        this.closeable = closeable;
        this.posId = posId;
        initAd();
    }

    @Override
    public void load(ViewGroup adContainer) {
        container = adContainer;
        if (bannerAd != null) {
            bannerAd.loadAd();
        } else {
            // A missing SDK object goes through the normal error path, using the code and message
            // AdError2 gives for -1, so listeners see a failure callback rather than an exception.
            AdError2 error = AdError2.forCode(-1);
            handleAdError(error.getCode(), error.getMessage());
        }
    }

    @Override
    public void show() {
        if (bannerAd != null) {
            bannerAd.showAd(container);
        } else {
            AdError2 error = AdError2.forCode(-1);
            handleAdError(error.getCode(), error.getMessage());
        }
    }

    @Override
    public void destroy() {
    }

    public void initAd() {
        // Each callback targets BannerAdapter.this, so an adapter forwards only the events of the
        // SDK object it created itself.
        bannerAd = new MQYBannerAd(context, config.appId, config.appKey, config.appName, new QYBannerListener() {
            @Override
            public void onAdReady() {
                Logger.debug("onAdReady");
                notifyAdReady(BannerAdapter.this);
            }

            @Override
            public void onAdSuccess() {
                Logger.debug("onAdSuccess");
                notifyAdSuccess(BannerAdapter.this);
            }

            @Override
            public void onAdError(int code, String error) {
                Logger.debug("onAdError->code:" + code + ",error:" + error);
                notifyAdError(BannerAdapter.this, code, error);
            }

            @Override
            public void onAdClick() {
                Logger.debug("onAdClick");
                notifyAdClick(BannerAdapter.this);
            }

            @Override
            public void onAdClose() {
                Logger.debug("onAdClose");
                notifyAdClose(BannerAdapter.this);
            }
        }, closeable, adParameter, posId);
    }

    // @formatter:off
    public static void notifyAdReady(BannerAdapter adapter) { adapter.handleAdReady(); }
    public static void notifyAdSuccess(BannerAdapter adapter) { adapter.handleAdSuccess(); }
    public static void notifyAdError(BannerAdapter adapter, int code, String message) { adapter.handleAdError(code, message); }
    public static void notifyAdClick(BannerAdapter adapter) { adapter.handleAdClick(); }
    public static void notifyAdClose(BannerAdapter adapter) { adapter.handleAdClose(); }
    // @formatter:on
}
