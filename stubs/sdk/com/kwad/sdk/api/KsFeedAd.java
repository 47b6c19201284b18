// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api): a feed ad: its placeholder view is shown once on screen;
// its close button is the "not interested" choice.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsFeedAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        FrameLayout view = new FrameLayout(context) {
            private boolean shown;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!shown && listener != null) {
                    shown = true;
                    listener.onAdShow();
                }
            }
        };
        view.addView(StandIn.frame(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClicked();
            }
        }, "关闭", new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onDislikeClicked();
            }
        }));
        return view;
    }
}
