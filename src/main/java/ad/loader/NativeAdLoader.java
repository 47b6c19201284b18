/*
 * Loads a native ad into a container for one ad position and forwards lifecycle calls to it. load
 * stores both the container and the listener in fields. It then either runs network initialization
 * through ReportClient or, when AdSdk is already initialized, checks AdConfigs for an error on
 * posId. Without an error, showAd obtains a NativeAdapter from createAdImpl and loads it into the
 * stored container. pause, resume, recycle and show all act on that adapter and do nothing before
 * it exists.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYNativeListener;

import ad.adapter.NativeAdapter;
import ad.base.BaseNativeAd;
import ad.config.AdError2;
import ad.sdk.AdConfig;
import ad.sdk.AdConfigs;
import ad.sdk.AdSdk;
import app.netinfo.InitCallback;
import app.netinfo.ReportClient;

public class NativeAdLoader {
    public Context context;
    // 广告位
    public String posId;
    public QYNativeListener listener;
    // 基本Native广告
    public BaseNativeAd nativeAd;
    public String[] sdkTags = new String[]{"qys_sdk"};
    // native广告显示的容器
    public ViewGroup container;
    public AdParameter adParams;
    public String extra;

    /**
     * 构造函数
     *
     * @param context     上下文
     * @param posId       广告位id
     * @param adParameter 广告参数
     * @param extra       额外参数
     */
    public NativeAdLoader(Context context, String posId, AdParameter adParameter, String extra) {
        this.context = context;
        this.posId = posId;
        this.adParams = adParameter;
        this.extra = extra;
    }

    /**
     * 展示广告
     */
    public void show() {
        // Shows only when the ad exists and the Context is not a finishing Activity. A
        // non-Activity Context always passes.
        if (nativeAd != null && !isActivityFinishing()) {
            nativeAd.show();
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
            listener.onAdError(errCode, errMsg);
        }
    }

    /**
     * Native 广告加载
     *
     * @param container ViewGroup 容器
     * @param listener  事件回调监听器
     */
    public void load(final ViewGroup container, QYNativeListener listener) {
        // Stored before any request because requestAd takes no container and showAd reads this
        // field.
        this.container = container;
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
                AdConfig adConfig = AdConfigs.createConfig(4, sdkTags);

                showAd(adConfig);
            }
        }
    }

    // 展示广告
    public final void showAd(AdConfig adConfig) {
        // Every type reaches the default case, and so does a null config.
        switch (adConfig != null && adConfig.type != null ? adConfig.type : "") {
            default:
                nativeAd = createAdImpl();
                nativeAd.load(container);
                break;

        }
    }

    /**
     * 暂停Native广告
     */
    public void pause() {
        if (nativeAd != null) {
            nativeAd.pause();
        }
    }

    /**
     * 恢复Native广告
     */
    public void resume() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    /**
     * 释放资源
     */
    public void recycle() {
        // Calls the adapter's destroy, and the nativeAd field is left set.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    // 请求广告接口
    public final void requestAd() {
        // The callback runs showAd only after init succeeds and only if no error is stored for
        // posId. Init failures go to notifyError.
        ReportClient.getInstance().initAd(AdSdk.getAppId(), new InitCallback() {
            @Override
            public void onInitSuccess(int netType) {
                AdError2 adError = AdConfigs.getAdError(posId);
                if (adError != null) {
                    notifyError(adError.getCode(), adError.getMessage());
                } else {
                    AdConfig adConfig = AdConfigs.createConfig(4, sdkTags);
                    showAd( adConfig);
                }
            }

            @Override
            public void onInitError(int netType, int errCode, String errMsg) {
                notifyError(errCode, errMsg);
            }
        });
    }

    public final BaseNativeAd createAdImpl() {
        // Reuses an existing NativeAdapter. Otherwise it builds one from findConfig(posId) with
        // posId written in, the current listener and a fixed false flag.
        if (!(nativeAd instanceof NativeAdapter)) {
            AdConfig adConfig = AdConfigs.findConfig(posId);
            adConfig.posId = posId;
            nativeAd = new NativeAdapter(context, adConfig, listener, false, adParams, extra);
        }
        return nativeAd;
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
