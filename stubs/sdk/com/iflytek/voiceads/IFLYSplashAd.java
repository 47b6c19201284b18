// Stand-in of the iFLYTEK ad SDK (com.iflytek.voiceads): a loaded splash shows its placeholder in the given container
// until its skip button is pressed or StandIn.VIDEO_MS is over.
package com.iflytek.voiceads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYSplashListener;

public class IFLYSplashAd {
    private final Activity activity;
    private final IFLYSplashListener listener;
    private boolean closed;

    public IFLYSplashAd(Activity activity, String posId, IFLYSplashListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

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
    public void showAd(final ViewGroup container) {
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                if (!closed) {
                    closed = true;
                    listener.onSplashAdClosed();
                }
            }
        };
        final View ad = StandIn.frame(activity, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdClick();
            }
        }, "跳过", close);
        container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        listener.onSplashAdSuccessPresent();
        StandIn.later(new Runnable() {
            @Override
            public void run() {
                if (!closed) {
                    container.removeView(ad);
                    close.run();
                }
            }
        });
    }
}
