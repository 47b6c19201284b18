// Stand-in of the GDT ad SDK (com.qq.e): a template reward video; the reward comes when the video completes.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.FullScreenAd;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class ExpressRewardVideoAD extends FullScreenAd {
    private ExpressRewardVideoAdListener listener;

    /**
     * context and posId are ignored in this stub, while the GDT SDK loads the ad for the given
     * posId.
     */
    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        load();
    }

    public void showAD(Activity activity) {
        show(activity);
    }

    public void destroy() {
        listener = null;
    }

    @Override
    protected void onLoaded() {
        if (listener != null) listener.onAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        if (listener != null) listener.onError(error);
    }

    @Override
    protected void onShown() {
        if (listener != null) {
            listener.onShow();
            listener.onExpose();
        }
    }

    @Override
    protected void onClicked() {
        if (listener != null) listener.onClick();
    }

    @Override
    protected void onClosed() {
        if (listener != null) listener.onClose();
    }

    @Override
    protected void onCompleted() {
        if (listener != null) {
            listener.onVideoComplete();
            listener.onReward(new HashMap<String, Object>());
        }
    }
}
