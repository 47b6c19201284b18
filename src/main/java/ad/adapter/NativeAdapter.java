/*
 * Adapts the SDK native ad to BaseNativeAd, adding render results and lifecycle forwarding to the
 * load-then-show flow. The constructor stores the ad parameters and position id, then initAd
 * builds the SDK ad. Its listener logs each callback and relays it through static notify helpers
 * to the base class handle methods. load records the container that show later renders into.
 * pause, resume and destroy pass straight to the SDK object when it exists.
 */
package ad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.opens.MQYNativeAd;

import ad.base.BaseNativeAd;
import ad.config.AdError2;
import ad.sdk.AdConfig;
import app.ads.util.Logger;

public class NativeAdapter extends BaseNativeAd {

    /**
     * Assigned by load and used by show; calling show first hands the SDK a null container.
     */
    public ViewGroup container;
    public MQYNativeAd nativeAd;

    public String posId;
    public AdParameter adParameter;

    public NativeAdapter(Context context, AdConfig adConfig, QYNativeListener mAdListener,
                         boolean close, AdParameter adParameter, String posId) {
        super(context, adConfig, mAdListener);
        this.adParameter = adParameter;
        this.posId = posId;
        initAd();
    }

    @Override
    public void load(ViewGroup adContainer) {
        container = adContainer;
        if (nativeAd != null) {
            nativeAd.loadAd();
        } else {
            // On load, a null SDK object becomes an ordinary error callback built from
            // AdError2.forCode(-1); show, pause, resume and destroy simply skip in that case.
            AdError2 error = AdError2.forCode(-1);
            handleAdError(error.getCode(), error.getMessage());
        }
    }

    @Override
    public void show() {
        if (nativeAd != null) {
            nativeAd.showAd(container);
        }
    }

    @Override
    public void pause() {
        if (nativeAd != null) {
            nativeAd.onPause();
        }
    }

    @Override
    public void resume() {
        if (nativeAd != null) {
            nativeAd.onResume();
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
    }

    public void initAd() {
        // The SDK constructor gets a literal true in its flag position, so no constructor argument
        // of this adapter decides that value.
        nativeAd = new MQYNativeAd(context, config.appId, config.appKey, config.appName, new QYNativeListener() {
            @Override
            public void onAdReady() {
                Logger.debug("onAdReady");
                notifyAdReady(NativeAdapter.this);
            }

            @Override
            public void onAdSuccess() {
                Logger.debug("onAdSuccess");
                notifyAdSuccess(NativeAdapter.this);
            }

            @Override
            public void onAdError(int code, String error) {
                Logger.debug("onAdError->code:" + code + ",error:" + error);
                notifyAdError(NativeAdapter.this, code, error);
            }

            @Override
            public void onRenderSuccess(View view) {
                Logger.debug("onRenderSuccess");
                notifyRenderSuccess(NativeAdapter.this, view);
            }

            @Override
            public void onRenderFail(int code, String error) {
                Logger.debug("onRenderFail->code:" + code + ",error:" + error);
                notifyRenderFail(NativeAdapter.this, code, error);
            }

            @Override
            public void onAdClick() {
                Logger.debug("onAdClick");
                notifyAdClick(NativeAdapter.this);
            }

            @Override
            public void onAdClose() {
                Logger.debug("onAdClose");
                notifyAdClose(NativeAdapter.this);
            }
        }, true, adParameter, posId);
    }

    // @formatter:off
    public static void notifyAdReady(NativeAdapter adapter) { adapter.handleAdReady(); }
    /**
     * These helpers are the only route in this class from the anonymous listener to the base class
     * handle methods.
     */
    public static void notifyAdSuccess(NativeAdapter adapter) { adapter.handleAdSuccess(); }
    public static void notifyAdError(NativeAdapter adapter, int code, String message) { adapter.handleAdError(code, message); }
    public static void notifyRenderSuccess(NativeAdapter adapter, android.view.View view) { adapter.handleRenderSuccess(view); }
    public static void notifyRenderFail(NativeAdapter adapter, int code, String message) { adapter.handleRenderFail(code, message); }
    public static void notifyAdClick(NativeAdapter adapter) { adapter.handleAdClick(); }
    public static void notifyAdClose(NativeAdapter adapter) { adapter.handleAdClose(); }
    // @formatter:on
}
