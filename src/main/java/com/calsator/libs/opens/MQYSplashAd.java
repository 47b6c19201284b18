/*
 * Loads a splash ad into a container the caller supplies and passes its events to a
 * QYSplashListener. load first asks AdConfigs for a preset error on the slot id and reports it
 * instead of loading. Otherwise it builds a SplashAdView sized from the container, starts its
 * load, and on success puts the view into the container. The inner listener turns clicks, close
 * and window-visibility changes into at most one onAdDismissed per load, and onPause, onResume and
 * onDestroy act only once load has created the view.
 */
package com.calsator.libs.opens;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.media.SplashAdView;
import com.calsator.libs.open.QYSplashListener;

import ad.config.AdError2;
import app.ads.util.Logger;
import ad.sdk.AdConfigs;
import ad.sdk.core.config.SdkEffectConfig;

import java.util.List;

/**
 * 开屏广告
 */
public class MQYSplashAd {

    private Context context;
    private String id;
    private String key;
    private ViewGroup mViewGroup;
    private List<SdkEffectConfig> sdkEffectConfig;

    private QYSplashListener mListener;
    /**
     * Passed to the view in initView; the three-argument constructor sets it to an empty string.
     */
    private String adType = "";
    private SplashAdView splashAdView;//开屏view


    public MQYSplashAd(Context context, String id, String key) {
        this(context, id, key, "");
    }

    public MQYSplashAd(Context context, String id, String key, String adType) {
        this.context = context;
        this.id = id;
        this.key = key;
        this.adType = adType;
    }

    /**
     * As SplashAdapter builds it: the QY app and slot behind the ad position; the app name and the loader's
     * extra are not needed to load a splash ad.
     */
    public MQYSplashAd(Context context, String appId, String appKey, String appName, String extra) {
        this(context, appId, appKey);
    }

    /**
     * Only this constructor sets the effect configs; the others leave them null when passed to
     * loadAd.
     */
    public MQYSplashAd(Context context, String id, String key, List<SdkEffectConfig> sdkEffectConfig, String adType) {
        this.context = context;
        this.id = id;
        this.key = key;
        this.adType = adType;
        this.sdkEffectConfig = sdkEffectConfig;
    }

    /**
     * Needs mViewGroup set first, because the view is given the container's own LayoutParams
     * object; a width or height of 0 becomes MATCH_PARENT on that shared object, so a 0 by 300
     * container yields MATCH_PARENT by 300.
     */
    private void initView() {
        splashAdView = new SplashAdView(context, null);
        splashAdView.setAdType(adType);
        ViewGroup.LayoutParams layoutParams = mViewGroup.getLayoutParams();
        //未设置大小时铺满父布局
        if (layoutParams.width == 0) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (layoutParams.height == 0) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        splashAdView.setLayoutParams(layoutParams);
    }

    /**
     * 广告展示
     */
    public void load(ViewGroup mViewGroup, final QYSplashListener listener) {
        this.mListener = listener;
        // Stored before initView, which reads this container's layout params.
        this.mViewGroup = mViewGroup;
        AdError2 adError = AdConfigs.getAdError(id);
        // A non-null error for this id ends the call: the listener gets its code and message, no
        // view is created, and the lifecycle methods below do nothing unless an earlier load built
        // one.
        if (adError != null) {
            if (listener != null) listener.onAdError(adError.getCode(), adError.getMessage());
            return;
        }
        initView();
        splashAdView.loadAd(id, key, sdkEffectConfig, new SplashAdView.SplashListener() {
            private boolean openOtherActivity;
            //防止重复分发onAdDismissed
            private boolean isHaveDismissed = true;
            @Override
            public void onWindowVisibilityChanged() {
                Logger.log("onWindowVisibilityChanged："+openOtherActivity);
                // A visibility change counts as a dismissal only after a click that opened another
                // activity.
                if (openOtherActivity) {
                    adDismissedListener();
                }
            }

            private void adDismissedListener() {
                if (mListener != null && isHaveDismissed) {
                    isHaveDismissed = false;
                    mListener.onAdDismissed();
                }
            }

            @Override
            public void onSuccess() {
                Logger.log("onSuccess");
                // Clearing first leaves the splash view as the container's only child.
                MQYSplashAd.this.mViewGroup.removeAllViews();
                MQYSplashAd.this.mViewGroup.addView(splashAdView);
                if (mListener != null) {
                    mListener.onAdReady();
                }
            }

            @Override
            public void onError(int code, String description) {
                Logger.log("onAdError->code:" + code + ",error:" + description);
                if (mListener != null) {
                    mListener.onAdError(code, description);
                }
            }

            @Override
            public void onClick(boolean openOtherActivity) {
                // Kept so a later onWindowVisibilityChanged knows whether this click left for
                // another activity.
                this.openOtherActivity = openOtherActivity;
                if (mListener != null) {
                    mListener.onAdClick();
                    //不是打开其他界面的时候需要关闭界面
                    if (!openOtherActivity) {
                        adDismissedListener();
                    }
                }
            }

            @Override
            public void onClose() {
                adDismissedListener();
            }
        });
    }

    public void onPause() {
        if (splashAdView != null) {
            splashAdView.pauseCountdown();
        }
    }

    public void onResume() {
        if (splashAdView != null) {
            splashAdView.resumeCountdown();
        }
    }

    public void onDestroy() {
        if (splashAdView != null) {
            splashAdView.release();
        }
    }

}
