// Stand-in of the Oneway ad SDK (mobi.oneway.export): what its interstitials and reward video share. show puts
// the placeholder over the activity; the ad finishes after StandIn.VIDEO_MS, and closing it before then skips it.
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

abstract class FullScreenAd {
    private final String placementId;
    private final OWInterstitialImageAdListener listener;
    private boolean ready;
    private boolean open;
    private boolean complete;

    FullScreenAd(String placementId, OWInterstitialImageAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                // Loading here only checks that OnewaySdk holds an app key, unlike the Oneway SDK,
                // which fetches an ad from its servers.
                String error = StandIn.loadError();
                ready = error == null;
                if (ready) {
                    listener.onAdReady();
                } else {
                    listener.onSdkError(OnewaySdkError.NOT_CONFIGURED, error);
                }
            }
        });
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        open = true;
        StandIn.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick(placementId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                open = false;
                listener.onAdClose(placementId, complete ? OnewayAdCloseType.COMPLETED : OnewayAdCloseType.SKIPPED);
            }
        });
        listener.onAdShow(placementId);
        StandIn.later(new Runnable() {
            @Override
            public void run() {
                if (open) {
                    complete = true;
                    listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, "");
                }
            }
        });
    }
}
