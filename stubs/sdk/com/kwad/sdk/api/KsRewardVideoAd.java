// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api): a reward video; the reward is verified when the video
// completes.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd extends FullScreenAd {
    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    private RewardAdInteractionListener listener;

    /**
     * Always true here, unlike the real SDK, which checks that the ad can still be shown.
     */
    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config is ignored, unlike the real SDK.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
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
    }

    @Override
    protected void onClosed() {
        if (listener != null) listener.onPageDismiss();
    }

    @Override
    protected void onCompleted() {
        if (listener != null) {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
        }
    }
}
