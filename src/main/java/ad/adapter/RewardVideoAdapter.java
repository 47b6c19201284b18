/*
 * Adapts the SDK reward video ad to BaseRewardVideoAd. The constructor stores the position id and
 * screen orientation, then initAd creates the SDK ad with both values plus a listener. That
 * listener logs every callback and forwards it through static notify helpers to the base class
 * handle methods. Besides the ready, success, error, click and close events, it relays the reward
 * grant and video completion as separate events. Callers load first and then show, which takes no
 * arguments.
 */
package ad.adapter;

import android.content.Context;

import com.calsator.libs.open.QYRewardVideoListener;
import com.calsator.libs.opens.MQYRewardVideoAd;
import com.calsator.libs.utils.ScreenOrientation;

import ad.base.BaseRewardVideoAd;
import ad.config.AdError2;
import ad.sdk.AdConfig;
import app.ads.util.Logger;

public class RewardVideoAdapter extends BaseRewardVideoAd {

    public MQYRewardVideoAd rewardAd;

    public String posId;
    public ScreenOrientation orientation;

    public RewardVideoAdapter(Context context, AdConfig adConfig,
                              QYRewardVideoListener listener,
                              String posId, ScreenOrientation orientation) {
        super(context, adConfig, listener);
        this.posId = posId;
        // Both fields are set before initAd because the SDK constructor receives them; reassigning
        // orientation afterwards does not reach the already-built SDK object.
        this.orientation = orientation;
        initAd();
    }

    @Override
    public void load() {
        if (rewardAd != null) {
            rewardAd.loadAd();
        } else {
            // On load, a missing SDK object becomes an error callback from AdError2.forCode(-1);
            // on show it is silently skipped.
            AdError2 error = AdError2.forCode(-1);
            handleAdError(error.getCode(), error.getMessage());
        }
    }

    @Override
    public void show() {
        if (rewardAd != null) {
            rewardAd.showAd();
        }
    }

    public void initAd() {
        rewardAd = new MQYRewardVideoAd(context, config.appId, config.appKey, config.appName, new QYRewardVideoListener() {
            @Override
            public void onAdReady() {
                Logger.debug("onAdReady");
                notifyAdReady(RewardVideoAdapter.this);
            }

            @Override
            public void onAdSuccess() {
                Logger.debug("onAdSuccess");
                notifyAdSuccess(RewardVideoAdapter.this);
            }

            @Override
            public void onAdError(int code, String error) {
                Logger.debug("onAdError->code:" + code + ",error:" + error);
                notifyAdError(RewardVideoAdapter.this, code, error);
            }

            @Override
            public void onAdReward() {
                Logger.debug("onAdReward");
                notifyAdReward(RewardVideoAdapter.this);
            }

            @Override
            public void onAdClick() {
                Logger.debug("onAdClick");
                notifyAdClick(RewardVideoAdapter.this);
            }

            @Override
            public void onAdClose() {
                Logger.debug("onAdClose");
                notifyAdClose(RewardVideoAdapter.this);
            }

            @Override
            public void onAdVideoCompletion() {
                Logger.debug("onAdVideoCompletion");
                notifyVideoCompletion(RewardVideoAdapter.this);
            }
        }, posId, orientation);
    }

    // @formatter:off
    public static void notifyAdReady(RewardVideoAdapter adapter) { adapter.handleAdReady(); }
    public static void notifyAdSuccess(RewardVideoAdapter adapter) { adapter.handleAdSuccess(); }
    public static void notifyAdError(RewardVideoAdapter adapter, int code, String message) { adapter.handleAdError(code, message); }
    /**
     * notifyAdReward and notifyVideoCompletion extend the shared helper set with the
     * reward-specific handle methods.
     */
    public static void notifyAdReward(RewardVideoAdapter adapter) { adapter.handleAdReward(); }
    public static void notifyAdClick(RewardVideoAdapter adapter) { adapter.handleAdClick(); }
    public static void notifyAdClose(RewardVideoAdapter adapter) { adapter.handleAdClose(); }
    public static void notifyVideoCompletion(RewardVideoAdapter adapter) { adapter.handleVideoCompletion(); }
    // @formatter:on
}
