/*
 * Loads and shows an interstitial ad for one ad position, with no container involved. load records
 * the listener, then either initializes through ReportClient or, if AdSdk is already initialized,
 * checks AdConfigs for an error on posId. An error goes to the listener. Otherwise showAd creates
 * or reuses an InterstitialAdapter and calls its load, and show and destroy act on that adapter
 * later.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;

import com.calsator.libs.open.QYInterstitialListener;

import ad.adapter.InterstitialAdapter;
import ad.base.BaseInterstitialAd;
import ad.config.AdError2;
import ad.sdk.AdConfig;
import ad.sdk.AdConfigs;
import ad.sdk.AdSdk;
import app.netinfo.InitCallback;
import app.netinfo.ReportClient;

/**
 * 插屏广告加载器
 */
public class InterstitialAdLoader{
    public Context context;
    public String posId;
    public QYInterstitialListener listener;
    // base插屏类
    public BaseInterstitialAd interstitialAd;
    public String[] sdkTags = new String[]{"qys_sdk"};
    public String extra;
    public boolean fullScreen;
    /**
     * 构造函数
     *
     * @param context    上下文
     * @param posId      广告位id
     * @param fullScreen 是否是全屏广告
     */
    public InterstitialAdLoader(Context context, String posId, boolean fullScreen, String extra) {
        this.context = context;
        this.posId = posId;

        this.fullScreen = fullScreen;
        this.extra = extra;
    }

    /**
     * 展示插屏
     */
    public void show() {
        // Skips showing only when the Context is an Activity that is finishing. Any other Context
        // passes.
        if (interstitialAd != null && !isActivityFinishing()) {
            interstitialAd.show();
        }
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

    public final void showAd(AdConfig adConfig) {
        // Every config value falls to default, a null config included, so the adapter is always
        // created and loaded here.
        switch (adConfig != null && adConfig.type != null ? adConfig.type : "") {

            default:
                interstitialAd = createAdImpl();
                interstitialAd.load();
                break;
        }
    }

    /**
     * 加载广告
     */
    public void load(QYInterstitialListener listener) {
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
                AdConfig adConfig = AdConfigs.createConfig(3, sdkTags);

                showAd(adConfig);
            }
        }
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    // 请求广告接口
    public final void requestAd() {
        // On success, the position error is checked and a config built, as in the initialized
        // branch of load. On failure, the callback's code and message go straight to the listener.
        ReportClient.getInstance().initAd(AdSdk.getAppId(), new InitCallback() {
            @Override
            public void onInitSuccess(int netType) {
                AdError2 adError = AdConfigs.getAdError(posId);
                if (adError != null) {
                    notifyError(adError.getCode(), adError.getMessage());
                } else {
                    AdConfig adConfig = AdConfigs.createConfig(3, sdkTags);
                    showAd( adConfig);
                }
            }

            @Override
            public void onInitError(int netType, int errCode, String errMsg) {
                notifyError(errCode, errMsg);
            }
        });
    }

    public final BaseInterstitialAd createAdImpl() {
        // Builds the adapter only once. Later calls return the same InterstitialAdapter, which
        // keeps the listener from its first build even if load was called again with another.
        if (!(interstitialAd instanceof InterstitialAdapter)) {
            AdConfig adConfig = AdConfigs.findConfig(posId);
            // posId is written onto the config from findConfig before that config reaches the
            // adapter.
            adConfig.posId = posId;
            interstitialAd = new InterstitialAdapter(context, adConfig, fullScreen, listener, extra);
        }
        return interstitialAd;
    }

    /**
     * activity是否已经结束
     *
     * @return true 已经结束
     */
    public final boolean isActivityFinishing() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
