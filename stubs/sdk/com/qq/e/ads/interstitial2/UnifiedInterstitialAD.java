// Stand-in of the GDT ad SDK (com.qq.e): an interstitial, shown as a pop-up (show) or full screen.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.FullScreenAd;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD extends FullScreenAd {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * The option is ignored here, unlike the real SDK, which applies it to the video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    /**
     * This shows full screen here, just like showFullScreenAD, while the real SDK shows it as a
     * pop-up over the activity.
     */
    public void show() {
        show(activity);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    @Override
    protected void onLoaded() {
        listener.onADReceive();
        listener.onVideoCached();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onNoAD(error);
    }

    @Override
    protected void onShown() {
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }

    @Override
    protected void onClicked() {
        listener.onADClicked();
    }

    @Override
    protected void onClosed() {
        listener.onADClosed();
    }

    @Override
    protected void onCompleted() {
        if (mediaListener != null) {
            mediaListener.onVideoComplete();
        }
    }
}
