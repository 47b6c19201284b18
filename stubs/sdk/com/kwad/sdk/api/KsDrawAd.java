// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api): a draw video ad: its placeholder view is shown once on
// screen and plays for StandIn.VIDEO_MS.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsDrawAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayError();
    }

    private AdInteractionListener listener;
    private View view;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (view == null) {
            view = new FrameLayout(context) {
                private boolean shown;

                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow();
                        listener.onVideoPlayStart();
                        // The end always comes after StandIn.VIDEO_MS with no pause, resume or
                        // error, unlike the real SDK, whose callbacks follow its player.
                        StandIn.later(new Runnable() {
                            @Override
                            public void run() {
                                listener.onVideoPlayEnd();
                            }
                        });
                    }
                }
            };
            ((FrameLayout) view).addView(StandIn.view(context, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onAdClicked();
                }
            }));
        }
        return view;
    }
}
