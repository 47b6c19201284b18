// Stand-in of the Pangle ad SDK (com.bytedance.sdk.openadsdk): a reward video; the reward is verified when the
// video completes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd extends FullScreenAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message);

        void onSkippedVideo();
    }

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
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
        if (listener != null) {
            listener.onVideoComplete();
            // Always verified with code 0 in this stub, whereas the SDK can report a failed
            // verification; onVideoError is never called.
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
        }
    }
}
