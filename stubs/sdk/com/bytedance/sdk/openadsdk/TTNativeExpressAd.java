// Stand-in of the Pangle ad SDK (com.bytedance.sdk.openadsdk): a template ad (feed, banner, draw or
// interstitial): its placeholder view renders at once, is shown once on screen, and its close button is the
// "not interested" choice. A draw ad plays its video for StandIn.VIDEO_MS.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private ExpressVideoAdListener videoListener;

    TTNativeExpressAd(Context context) {
        view = new FrameLayout(context) {
            private boolean shown;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!shown && listener != null) {
                    shown = true;
                    listener.onAdShow(this, 1);
                }
            }
        };
        view.addView(StandIn.frame(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClicked(view, 1);
            }
        }, "关闭", new Runnable() {
            @Override
            public void run() {
                // The close button stands in for the dislike dialog: it picks a fixed choice at
                // once, and the activity given to setDislikeCallback is never used.
                if (dislike != null) dislike.onSelected(0, "不感兴趣", false);
                if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
            }
        }));
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislike) {
        this.dislike = dislike;
    }

    public void setVideoAdListener(ExpressVideoAdListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Ignored in this stub.
     */
    public void setCanInterruptVideoPlay(boolean can) {
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // Reports width -1 and height -2 whatever size was asked for, rather than the
                // rendered size the SDK reports.
                listener.onRenderSuccess(view, -1, -2);
                if (videoListener != null) {
                    videoListener.onVideoLoad();
                    // Progress, pause and error callbacks are never made in this stub.
                    videoListener.onVideoAdStartPlay();
                    StandIn.later(new Runnable() {
                        @Override
                        public void run() {
                            if (videoListener != null) videoListener.onVideoAdComplete();
                        }
                    });
                }
            }
        });
    }

    /** Shows an interstitial over the activity. */
    public void showInteractionExpressAd(Activity activity) {
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    public void destroy() {
        listener = null;
        dislike = null;
        videoListener = null;
    }
}
