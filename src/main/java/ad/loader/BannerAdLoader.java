/*
 * Loads and shows a banner ad for one ad position. load stores the listener, then takes one of two
 * paths: it starts network initialization through ReportClient when AdSdk.initialized is false,
 * and otherwise goes straight on. Either way, a stored AdError2 for posId is sent to the listener
 * instead of loading. If there is no error, showAd builds or reuses a BannerAdapter through
 * createAdImpl and loads it into the container. show and destroy act on that adapter afterwards,
 * so load has to come first.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYBannerListener;

import ad.adapter.BannerAdapter;
import ad.base.BannerAd;
import ad.config.AdError2;
import ad.sdk.AdConfig;
import ad.sdk.AdConfigs;
import ad.sdk.AdSdk;
import app.netinfo.InitCallback;
import app.netinfo.ReportClient;

/**
 * banner广告加载器
 */
public class BannerAdLoader {

    /**
     * Stays null until showAd runs, and show and destroy do nothing while it is null.
     */
    public BannerAd bannerAd;
    public Context context;
    public String posId;
    /**
     * Set by load before any request starts, so every error path reaches it. It is null before the
     * first load.
     */
    public QYBannerListener listener;
    // 是否为全屏广告
    public boolean fullScreen;


    public String[] sdkTags = new String[]{"qys_sdk"};
    public AdParameter adParams;
    public String extra;

    /**
     * BannerAdLoader构造函数
     *
     * @param context      上下文
     * @param posId        广告位id
     * @param fullScreen   是否为全屏广告
     * @param adParameter  广告参数
     * @param extra        额外参数
     */
    public BannerAdLoader(Context context, String posId, boolean fullScreen, AdParameter adParameter, String extra) {
        this.context = context;
        this.posId = posId;
        this.fullScreen = fullScreen;
        this.adParams = adParameter;
        this.extra = extra;
    }

    /**
     * 展示广告
     */
    public void show() {
        // A Context that is not an Activity counts as not finishing, so the ad is shown.
        if (bannerAd != null && !isActivityFinishing()) {
            bannerAd.show();
        }
    }

    /**
     * 当请求发生错误时
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    public final void notifyError(int errCode, String errMsg) {
        if (listener != null) {
            listener.onAdError(errCode, errMsg);
        }
    }

    // 请求广告接口
    public final void requestAd(final ViewGroup container) {
        // The callback captures the container and uses it only if initialization succeeds.
        ReportClient.getInstance().initAd(AdSdk.getAppId(), new InitCallback() {
            @Override
            public void onInitSuccess(int netType) {
                // The per-position error is looked up only after init succeeds, the same check the
                // already-initialized branch of load makes.
                AdError2 adError = AdConfigs.getAdError(posId);
                if (adError != null) {
                    notifyError(adError.getCode(), adError.getMessage());
                } else {
                    AdConfig adConfig = AdConfigs.createConfig(2, sdkTags);
                    showAd(container, adConfig);
                }
            }

            @Override
            public void onInitError(int netType, int errCode, String errMsg) {
                notifyError(errCode, errMsg);
            }
        });
    }

    // 展示广告
    public final void showAd(ViewGroup container, AdConfig adConfig) {
        // With only a default case, every config leads to createAdImpl, including a null one or
        // one with a null type. The config passed in is not handed on.
        switch (adConfig != null && adConfig.type != null ? adConfig.type : "") {

            default:
                bannerAd = createAdImpl();
                bannerAd.load(container);
                break;
        }
    }
    /**
     * 加载banner广告
     *
     * @param container 容器
     * @param listener  广告监听器
     */
    public void load(final ViewGroup container, QYBannerListener listener) {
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
                AdConfig adConfig = AdConfigs.createConfig(2, sdkTags);
                showAd(container, adConfig);
            }
        }
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * activity是否已经结束
     *
     * @return true 已经结束
     */
    public final boolean isActivityFinishing() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    /**
     * 创建BannerAd
     *
     * @return BannerAd
     */
    public final BannerAd createAdImpl() {
        // An existing BannerAdapter is reused, so repeated loads keep the listener, config and
        // parameters from the first build. A new listener passed to a later load reaches only
        // notifyError.
        if (!(bannerAd instanceof BannerAdapter)) {
            AdConfig adConfig = AdConfigs.findConfig(posId);
            // Writes posId into the object that findConfig returned, and that object, not showAd's
            // config, goes to the adapter.
            adConfig.posId = posId;
            bannerAd = new BannerAdapter(context, adConfig, listener, fullScreen, adParams, extra);
        }
        return bannerAd;
    }
}
