// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api): a full-screen video.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd extends FullScreenAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config is ignored, unlike the real SDK, which plays by its settings such as sound.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        show(activity);
    }

    @Override
    protected void onShown() {
        if (listener != null) listener.onVideoPlayStart();
    }

    @Override
    protected void onClicked() {
        if (listener != null) listener.onAdClicked();
    }

    @Override
    protected void onSkipped() {
        if (listener != null) listener.onSkippedVideo();
    }

    @Override
    protected void onClosed() {
        if (listener != null) listener.onPageDismiss();
    }

    @Override
    protected void onCompleted() {
        if (listener != null) listener.onVideoPlayEnd();
    }
}
