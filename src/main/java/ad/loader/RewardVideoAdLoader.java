/*
 * Loads and shows a rewarded video for one ad position and screen orientation. load keeps the
 * listener, then either initializes through ReportClient or, when AdSdk is already initialized,
 * checks AdConfigs for a stored error on posId. With no error, initAd gets a RewardVideoAdapter
 * from createAdImpl and calls its load, and show later plays that adapter.
 */
package ad.loader;

import android.content.Context;

import com.calsator.libs.open.QYRewardVideoListener;
import com.calsator.libs.utils.ScreenOrientation;

import ad.adapter.RewardVideoAdapter;
import ad.base.BaseRewardVideoAd;
import ad.config.AdError2;
import ad.sdk.AdConfig;
import ad.sdk.AdConfigs;
import ad.sdk.AdSdk;
import app.netinfo.InitCallback;
import app.netinfo.ReportClient;

public class RewardVideoAdLoader {
    public Context context;
    public String posId;
    public QYRewardVideoListener listener;
    // base视频类
    public BaseRewardVideoAd rewardVideoAd;
    public String extra;
    public String[] sdkTags = new String[]{"qys_sdk"};
    // 视频屏幕方向
    public ScreenOrientation orientation;

    /**
     * 构造函数
     *
     * @param context     上下文
     * @param posId       广告位id
     * @param extra       额外参数
     * @param orientation 视频屏幕方向
     */
    public RewardVideoAdLoader(Context context, String posId, String extra, ScreenOrientation orientation) {
        this.context = context;
        this.posId = posId;

        this.extra = extra;
        this.orientation = orientation;
    }

    /**
     * 当请求发生错误
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    public final void notifyError(int errCode, String errMsg) {
        if (listener != null) {
            listener.onAdError(errCode,  errMsg);
        }
    }

    public final void initAd(AdConfig adConfig) {
        // Every config takes the default branch and loads the adapter, including a null one.
        switch (adConfig != null && adConfig.type != null ? adConfig.type : "") {
            default:
                rewardVideoAd = createAdImpl();
                rewardVideoAd.load();
                break;
        }
    }

    /**
     * 加载广告
     */
    public void load(QYRewardVideoListener listener) {
        // Set before either branch, so errors from the init callback and from AdConfigs both reach
        // it.
        this.listener = listener;
        // 如果没有初始化sdk,则需要初始化sdk
        if (!AdSdk.initialized) {
            requestAd();
        } else {
            // 已经初始化了sdk，如果有错误
            AdError2 adError = AdConfigs.getAdError(posId);
            if (adError != null) {
                notifyError(adError.getCode(), adError.getMessage());
            } else {
                // 加载广告
                AdConfig adConfig = AdConfigs.createConfig(5, sdkTags);
                initAd(adConfig);
            }
        }
    }

    /**
     * 展示广告
     */
    public void show() {
        // Only a null check guards show. Unlike the other loaders, there is no finishing-Activity
        // check here.
        if (rewardVideoAd == null) {
            return;
        }
        rewardVideoAd.show();
    }

    // 请求广告接口
    public final void requestAd() {
        // On success, the position error is checked before any config is built. On failure, the
        // callback's code and message are forwarded.
        ReportClient.getInstance().initAd(AdSdk.getAppId(), new InitCallback() {
            @Override
            public void onInitSuccess(int netType) {
                AdError2 adError = AdConfigs.getAdError(posId);
                if (adError != null) {
                    notifyError(adError.getCode(), adError.getMessage());
                } else {
                    AdConfig adConfig = AdConfigs.createConfig(5, sdkTags);
                    initAd(adConfig);
                }
            }

            @Override
            public void onInitError(int netType, int errCode, String errMsg) {
                notifyError(errCode, errMsg);
            }
        });
    }

    public final BaseRewardVideoAd createAdImpl() {
        // Reuses an existing RewardVideoAdapter, which keeps its first listener, extra and
        // orientation. Otherwise it builds one from findConfig(posId) with posId written into the
        // config.
        if (!(rewardVideoAd instanceof RewardVideoAdapter)) {
            AdConfig adConfig = AdConfigs.findConfig(posId);
            adConfig.posId = posId;
            rewardVideoAd = new RewardVideoAdapter(context, adConfig, listener, extra, orientation);
        }
        return rewardVideoAd;
    }
}
