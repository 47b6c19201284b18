// Stand-in of the Pangle ad SDK (com.bytedance.sdk.openadsdk): a full-screen video.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends FullScreenAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        show(activity);
    }

    @Override
    protected void onShown() {
        if (listener != null) listener.onAdShow();
    }

    @Override
    protected void onClicked() {
        if (listener != null) listener.onAdVideoBarClick();
    }

    @Override
    protected void onSkipped() {
        if (listener != null) listener.onSkippedVideo();
    }

    @Override
    protected void onClosed() {
        if (listener != null) listener.onAdClose();
    }

    @Override
    protected void onCompleted() {
        if (listener != null) listener.onVideoComplete();
    }
}
