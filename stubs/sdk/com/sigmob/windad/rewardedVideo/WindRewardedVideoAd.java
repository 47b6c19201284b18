// Stand-in of the Sigmob ad SDK (com.sigmob.windad): a reward video; closing it tells whether it was watched to
// the end.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import com.sigmob.windad.FullScreenAd;
import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindRewardedVideoAd extends FullScreenAd {
    private final String placementId;
    private WindRewardedVideoAdListener listener;
    private boolean ready;

    /**
     * The activity and the request's user id and options are ignored in this stub.
     */
    public WindRewardedVideoAd(Activity activity, WindRewardAdRequest request) {
        this.placementId = request.placementId;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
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
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onVideoAdLoadSuccess(placementId);
                } else {
                    listener.onVideoAdLoadError(new WindAdError(StandIn.LOAD_ERROR, error), placementId);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The activity and options are ignored in this stub.
     */
    public void show(Activity activity, HashMap<String, String> options) {
        if (ready) {
            ready = false;
            show(activity);
        }
    }

    public void destroy() {
        listener = null;
    }

    @Override
    protected void onShown() {
        if (listener != null) listener.onVideoAdPlayStart(placementId);
    }

    @Override
    protected void onClicked() {
        if (listener != null) listener.onVideoAdClicked(placementId);
    }

    @Override
    protected void onSkipped() {
    }

    @Override
    protected void onClosed() {
        if (listener != null) listener.onVideoAdClosed(new WindRewardInfo(complete), placementId);
    }

    @Override
    protected void onCompleted() {
        if (listener != null) listener.onVideoAdPlayEnd(placementId);
    }
}
