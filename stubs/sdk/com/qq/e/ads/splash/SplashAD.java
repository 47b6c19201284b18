// Stand-in of the GDT ad SDK (com.qq.e): a splash shows its placeholder in the container; a click on it
// reports a click, and the skip button (or the caller's skip view) dismisses it.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Activity activity;
    private final View skipView;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this(activity, null, posId, listener, fetchDelay);
    }

    /**
     * fetchDelay is ignored here, while the real SDK uses it as the fetch timeout.
     */
    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                AdError error = StandIn.loadError();
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                Runnable click = new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClicked();
                    }
                };
                final Runnable dismiss = new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                };
                final View ad = StandIn.frame(activity, click, "跳过", dismiss);
                if (skipView != null) {
                    skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            container.removeView(ad);
                            dismiss.run();
                        }
                    });
                }
                // onADTick is never called and nothing dismisses the ad on a timer here, while the
                // real SDK counts down and dismisses the ad when the countdown ends.
                container.addView(ad);
                listener.onADLoaded(System.currentTimeMillis() + 1800000);
                listener.onADPresent();
                listener.onADExposure();
            }
        });
    }

    public int getECPMLevel() {
        return 0;
    }
}
