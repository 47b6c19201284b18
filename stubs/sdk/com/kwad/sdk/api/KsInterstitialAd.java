// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api): an interstitial video.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends FullScreenAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);
    }

    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config is ignored, unlike the real SDK, which plays by its settings such as sound.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        show(activity);
    }

    @Override
    protected void onShown() {
        if (listener != null) {
            listener.onAdShow();
            listener.onVideoPlayStart();
        }
    }

    @Override
    protected void onClicked() {
        if (listener != null) listener.onAdClicked();
    }

    @Override
    protected void onSkipped() {
        if (listener != null) listener.onSkippedAd();
    }

    @Override
    protected void onClosed() {
        if (listener != null) {
            listener.onAdClosed();
            listener.onPageDismiss();
        }
    }

    @Override
    protected void onCompleted() {
        if (listener != null) listener.onVideoPlayEnd();
    }
}
