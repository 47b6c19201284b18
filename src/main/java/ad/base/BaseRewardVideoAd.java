/*
 * Abstract holder of one reward video position: subclasses implement load and show. They report
 * each event through the handle methods, which forward to the app's listener only when it is not
 * null.
 */
package ad.base;

import android.content.Context;

import com.calsator.libs.open.QYRewardVideoListener;

import ad.sdk.AdConfig;

/**
 * 激励视频广告基类: the SDK's reward video behind one ad position; its events go to the app's listener.
 */
public abstract class BaseRewardVideoAd {

    public Context context;
    public AdConfig config;
    public QYRewardVideoListener listener;

    public BaseRewardVideoAd(Context context, AdConfig config, QYRewardVideoListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    public abstract void load();

    public abstract void show();

    // @formatter:off
    public void handleAdReady() { if (listener != null) listener.onAdReady(); }
    public void handleAdSuccess() { if (listener != null) listener.onAdSuccess(); }
    public void handleAdError(int code, String message) { if (listener != null) listener.onAdError(code, message); }
    /**
     * Reward, video completion and close are separate calls; nothing here orders them or ties the
     * reward to completion.
     */
    public void handleAdReward() { if (listener != null) listener.onAdReward(); }
    public void handleAdClick() { if (listener != null) listener.onAdClick(); }
    public void handleAdClose() { if (listener != null) listener.onAdClose(); }
    public void handleVideoCompletion() { if (listener != null) listener.onAdVideoCompletion(); }
    // @formatter:on
}
