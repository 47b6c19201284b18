/*
 * Abstract holder of one native feed position: subclasses implement load into a container, show,
 * pause, resume and destroy. They report through handle methods that forward to the app's listener
 * when one is set.
 */
package ad.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calsator.libs.open.QYNativeListener;

import ad.sdk.AdConfig;

/**
 * 信息流广告基类: the SDK's native ad behind one ad position; its events go to the app's listener.
 */
public abstract class BaseNativeAd {

    public Context context;
    public AdConfig config;
    /**
     * May be null, in which case every handle method does nothing.
     */
    public QYNativeListener listener;

    public BaseNativeAd(Context context, AdConfig config, QYNativeListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    public abstract void load(ViewGroup adContainer);

    public abstract void show();

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();

    // @formatter:off
    public void handleAdReady() { if (listener != null) listener.onAdReady(); }
    public void handleAdSuccess() { if (listener != null) listener.onAdSuccess(); }
    public void handleAdError(int code, String message) { if (listener != null) listener.onAdError(code, message); }
    /**
     * Passes the rendered view on unchanged; render failures take their own path, separate from
     * load errors in handleAdError.
     */
    public void handleRenderSuccess(View view) { if (listener != null) listener.onRenderSuccess(view); }
    public void handleRenderFail(int code, String message) { if (listener != null) listener.onRenderFail(code, message); }
    public void handleAdClick() { if (listener != null) listener.onAdClick(); }
    public void handleAdClose() { if (listener != null) listener.onAdClose(); }
    // @formatter:on
}
