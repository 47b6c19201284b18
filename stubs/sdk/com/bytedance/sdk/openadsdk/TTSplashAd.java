// Stand-in of the Pangle ad SDK (com.bytedance.sdk.openadsdk): a splash: its placeholder view is shown once on
// screen with a listener set, skipped by its skip button, and over after StandIn.VIDEO_MS.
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
    private boolean attached, shown, over;

    TTSplashAd(Context context) {
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                attached = true;
                show();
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
        show();
    }

    /** Reports the show and starts the countdown once the view is on screen and a listener is set, in either order. */
    private void show() {
        if (!attached || listener == null || shown) {
            return;
        }
        shown = true;
        listener.onAdShow(view, 1);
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
