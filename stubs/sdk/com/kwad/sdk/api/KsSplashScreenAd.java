// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api): a splash: its placeholder view starts showing once on
// screen, is skipped by its skip button, and ends after StandIn.VIDEO_MS.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        /**
         * This stub never calls onAdShowError, while the Kuaishou SDK reports a splash that fails
         * to display through it.
         */
        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }

    private boolean over;

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        FrameLayout view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdShowStart();
                StandIn.later(new Runnable() {
                    @Override
                    public void run() {
                        if (!over) {
                            over = true;
                            listener.onAdShowEnd();
                        }
                    }
                });
            }
        };
        view.addView(StandIn.frame(context, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, "跳过", new Runnable() {
            @Override
            public void run() {
                if (!over) {
                    over = true;
                    listener.onSkippedAd();
                }
            }
        }));
        return view;
    }
}
