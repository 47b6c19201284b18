// Stand-in of the Sigmob ad SDK (com.sigmob.windad): a splash shows its placeholder in the container until its
// skip button is pressed or StandIn.VIDEO_MS is over.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final Activity activity;
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean closed;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdAndShow(final ViewGroup container) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onSplashAdFailToLoad(new WindAdError(StandIn.LOAD_ERROR, error), request.placementId);
                    return;
                }
                final Runnable close = new Runnable() {
                    @Override
                    public void run() {
                        if (!closed) {
                            closed = true;
                            listener.onSplashClosed();
                        }
                    }
                };
                final View ad = StandIn.frame(activity, new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashAdClicked();
                    }
                }, "跳过", close);
                container.addView(ad);
                listener.onSplashAdSuccessLoad();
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
        });
    }
}
