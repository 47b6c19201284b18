// Stand-in of the iFLYTEK ad SDK (com.iflytek.voiceads): the banner view fills itself with the placeholder when
// loaded; its close button closes it.
package com.iflytek.voiceads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYAdListener;

public class IFLYBannerAd extends FrameLayout {
    private IFLYAdListener listener;

    private IFLYBannerAd(Activity activity) {
        super(activity);
    }

    /**
     * The position id is ignored, so every banner gets the same placeholder.
     */
    public static IFLYBannerAd createBannerAd(Activity activity, String posId) {
        return new IFLYBannerAd(activity);
    }

    /**
     * Ignored in this stub.
     */
    public void setParameter(String key, Object value) {
    }

    public void loadAd(IFLYAdListener adListener) {
        this.listener = adListener;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onAdFailed(new AdError(StandIn.LOAD_ERROR, error));
                    return;
                }
                addView(StandIn.frame(getContext(), new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onAdClick();
                    }
                }, "关闭", new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onAdClose();
                    }
                }));
                listener.onAdReceive();
                listener.onAdExposure();
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
