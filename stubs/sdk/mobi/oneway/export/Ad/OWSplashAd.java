// Stand-in of the Oneway ad SDK (mobi.oneway.export): a splash shows its placeholder in the container until its
// skip button is pressed or StandIn.VIDEO_MS is over.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWSplashAd {
    private boolean finished;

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
                final Runnable finish = new Runnable() {
                    @Override
                    public void run() {
                        if (!finished) {
                            finished = true;
                            listener.onAdFinish();
                        }
                    }
                };
                final View ad = StandIn.frame(activity, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick();
                    }
                }, "跳过", finish);
                container.addView(ad);
                listener.onAdShow();
                StandIn.later(new Runnable() {
                    @Override
                    public void run() {
                        if (!finished) {
                            container.removeView(ad);
                            finish.run();
                        }
                    }
                });
            }
        });
    }
}
