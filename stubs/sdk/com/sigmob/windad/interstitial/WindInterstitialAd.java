// Stand-in of the Sigmob ad SDK (com.sigmob.windad): an interstitial video.
package com.sigmob.windad.interstitial;

import android.app.Activity;

import com.sigmob.windad.FullScreenAd;
import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindInterstitialAd extends FullScreenAd {
    private final String placementId;
    private WindInterstitialAdListener listener;
    private boolean ready;

    /**
     * The activity and the request's user id and options are ignored in this stub.
     */
    public WindInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        this.placementId = request.placementId;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                // Loading here only checks that an app id was set, unlike the Sigmob SDK, which
                // fetches an ad from its servers.
                String error = StandIn.loadError();
                ready = error == null;
                if (ready) {
                    listener.onInterstitialAdLoadSuccess(placementId);
                } else {
                    listener.onInterstitialAdLoadError(new WindAdError(StandIn.LOAD_ERROR, error), placementId);
                }
            }
        });
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (ready) {
            ready = false;
            show(activity);
        }
    }

    @Override
    protected void onShown() {
        listener.onInterstitialAdPlayStart(placementId);
    }

    @Override
    protected void onClicked() {
        listener.onInterstitialAdClicked(placementId);
    }

    @Override
    protected void onSkipped() {
    }

    @Override
    protected void onClosed() {
        listener.onInterstitialAdClosed(placementId);
    }

    @Override
    protected void onCompleted() {
        listener.onInterstitialAdPlayEnd(placementId);
    }
}
