// Stand-in of the Sigmob ad SDK (com.sigmob.windad): a splash shows its placeholder in the container until its
// skip button is pressed or StandIn.VIDEO_MS is over.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdAndShow(final ViewGroup container) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                // Loading here only checks that an app id was set and then shows a local
                // placeholder, unlike the Sigmob SDK, which fetches an ad from its servers.
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onSplashAdFailToLoad(new WindAdError(StandIn.LOAD_ERROR, error), request.placementId);
                    return;
                }
                StandIn.splash(container, new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashAdClicked();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashClosed();
                    }
                });
                listener.onSplashAdSuccessLoad();
                listener.onSplashAdSuccessPresent();
            }
        });
    }
}
