// Stand-in of the GDT ad SDK (com.qq.e): a reward video; the reward comes when the video completes.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.FullScreenAd;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends FullScreenAd {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;

    /**
     * In this stub, posId only builds the reward's transId, while the GDT SDK requests the ad for
     * that placement id.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        load();
    }

    public void showAD() {
        show((Activity) context);
    }

    public void showAD(Activity activity) {
        show(activity);
    }

    @Override
    protected void onLoaded() {
        listener.onADLoad();
        listener.onVideoCached();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onError(error);
    }

    @Override
    protected void onShown() {
        listener.onADShow();
        listener.onADExpose();
    }

    @Override
    protected void onClicked() {
        listener.onADClick();
    }

    @Override
    protected void onClosed() {
        listener.onADClose();
    }

    @Override
    protected void onCompleted() {
        listener.onVideoComplete();
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", posId + "-" + System.currentTimeMillis());
        listener.onReward(reward);
    }
}
