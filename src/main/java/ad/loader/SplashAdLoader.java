/*
 * Shows a splash ad in a container for one ad position, tied to an Activity rather than a plain
 * Context. load keeps the listener and either initializes through ReportClient or, once AdSdk is
 * initialized, checks AdConfigs for an error on posId. Without an error, showAd builds or reuses a
 * SplashAdapter and hands it the container through show, with no separate load call. pause, resume
 * and destroy forward to that adapter once it exists.
 */
package ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.calsator.libs.open.QYSplashListener;

import ad.adapter.SplashAdapter;
import ad.base.BaseSplashAd;
import ad.config.AdError2;
import ad.sdk.AdConfig;
import ad.sdk.AdConfigs;
import ad.sdk.AdSdk;
import app.netinfo.InitCallback;
import app.netinfo.ReportClient;

/**
 * 开屏广告加载器
 */
public class SplashAdLoader {

    /**
     * Kept as an Activity and passed straight to the adapter. This loader makes no finishing
     * check.
     */
    public Activity activity;
    public String posId;
    public QYSplashListener listener;
    public BaseSplashAd splashAd;
    public String[] sdkTags = new String[]{"qys_sdk"};
    public String extra;

    /**
     * 开屏广告构造函数
     *
     * @param activity activity
     * @param posId    广告位id
     * @param extra    额外参数
     */
    public SplashAdLoader(Activity activity, String posId, String extra) {
        this.activity = activity;
        this.posId = posId;

        this.extra = extra;
    }

    /**
     * 请求广告时发生错误
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    public final void notifyError(int errCode, String errMsg) {
        if (listener != null) {
            listener.onAdError(errCode,  errMsg);
        }
    }

    // 请求广告接口
    public final void requestAd(final ViewGroup container) {
        // The container is captured for use only after init succeeds and only if no error is
        // stored for posId. Init failures go to notifyError.
        ReportClient.getInstance().initAd(AdSdk.getAppId(), new InitCallback() {
            @Override
            public void onInitSuccess(int netType) {
                AdError2 adError = AdConfigs.getAdError(posId);
                if (adError != null) {
                    notifyError(adError.getCode(), adError.getMessage());
                } else {
                    AdConfig adConfig = AdConfigs.createConfig(1, sdkTags);
                    showAd(container, adConfig);
                }
            }

            @Override
            public void onInitError(int netType, int errCode, String errMsg) {
                notifyError(errCode, errMsg);
            }
        });
    }

    public final void showAd(ViewGroup container, AdConfig adConfig) {
        // Any config value reaches default, null included, so the ad is created and shown at once.
        switch (adConfig != null && adConfig.type != null ? adConfig.type : "") {

            default:
                splashAd = createAdImpl();
                splashAd.show(container);
                break;

        }
    }

    /**
     * 开屏广告加载
     *
     * @param container 广告的容器
     */
    public void load(final ViewGroup container, QYSplashListener listener) {
        // Set first so that both the error paths below and the adapter built in createAdImpl
        // receive it.
        this.listener = listener;
        // 如果没有初始化sdk,则需要初始化sdk
        if (!AdSdk.initialized) {
            requestAd(container);
        } else {
            // 已经初始化了sdk，如果有错误
            AdError2 adError = AdConfigs.getAdError(posId);
            if (adError != null) {
                notifyError(adError.getCode(), adError.getMessage());
            } else {
                // 加载广告
                AdConfig adConfig = AdConfigs.createConfig(1, sdkTags);
                showAd(container, adConfig);
            }
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (splashAd != null) {
            splashAd.pause();
        }
    }

    /**
     * 恢复
     */
    public void resume() {
        if (splashAd != null) {
            splashAd.resume();
        }
    }

    /**
     * 释放splash广告相关的资源
     */
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    public final BaseSplashAd createAdImpl() {
        // An existing SplashAdapter is reused with the listener it was built with. Otherwise the
        // config comes from findConfig(posId) and has posId written into it.
        if (!(splashAd instanceof SplashAdapter)) {
            AdConfig adConfig = AdConfigs.findConfig(posId);
            adConfig.posId = posId;
            splashAd = new SplashAdapter(activity, adConfig, listener, extra);
        }
        return splashAd;
    }
}
