// Stand-in of the iFLYTEK ad SDK (com.iflytek.voiceads): a loaded splash shows its placeholder in the given container
// until its skip button is pressed or StandIn.VIDEO_MS is over.
package com.iflytek.voiceads;

import android.app.Activity;
import android.view.ViewGroup;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYSplashListener;

public class IFLYSplashAd {
    private final IFLYSplashListener listener;

    /**
     * The activity and the position id are ignored in this stub.
     */
    public IFLYSplashAd(Activity activity, String posId, IFLYSplashListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored in this stub.
     */
    public void setParameter(String key, Object value) {
    }

    public void loadAd() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onAdFailed(new AdError(StandIn.LOAD_ERROR, error));
                    return;
                }
                listener.onSplashAdLoad();
            }
        });
    }

    /** Shows the loaded splash in the container. */
    public void showAd(ViewGroup container) {
        StandIn.splash(container, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdClosed();
            }
        });
        listener.onSplashAdSuccessPresent();
    }
}
