// Stand-in of the Oneway ad SDK (mobi.oneway.export): a splash shows its placeholder in the container until its
// skip button is pressed or StandIn.VIDEO_MS is over.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWSplashAd {
    public OWSplashAd(String placementId) {
    }

    public void show(final Activity activity, final ViewGroup container, final OWSplashAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onAdError(OnewaySdkError.NOT_CONFIGURED, error);
                    return;
                }
                StandIn.splash(container, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdFinish();
                    }
                });
                listener.onAdShow();
            }
        });
    }
}
