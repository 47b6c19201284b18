// Stand-in of the Pangle ad SDK (com.bytedance.sdk.openadsdk): a splash: its placeholder view is shown once on
// screen, skipped by its skip button, and over after StandIn.VIDEO_MS.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final FrameLayout view;
    private AdInteractionListener listener;
    private boolean over;

    TTSplashAd(Context context) {
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (listener != null) {
                    listener.onAdShow(this, 1);
                    StandIn.later(new Runnable() {
                        @Override
                        public void run() {
                            if (!over) {
                                over = true;
                                listener.onAdTimeOver();
                            }
                        }
                    });
                }
            }
        };
        view.addView(StandIn.frame(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClicked(view, 1);
            }
        }, "跳过", new Runnable() {
            @Override
            public void run() {
                if (listener != null && !over) {
                    over = true;
                    listener.onAdSkip();
                }
            }
        }));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
