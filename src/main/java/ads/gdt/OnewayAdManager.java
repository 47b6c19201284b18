/*
 * Wraps the SDK for four ad formats: splash, image interstitial, interstitial video and rewarded
 * video. Each load or show call reports a request event, then creates the SDK ad with a listener
 * that sends clicks, impressions, closes and errors to the tracking client and forwards them to
 * the caller's AdListener or FullScreenCallback. The two video formats keep their ad object in a
 * field so that a later show call can display it, and each new load replaces the previous one. The
 * image interstitial shows itself as soon as it is ready. Tracking calls pass 0 for splash, 2 for
 * image, 3 for interstitial video and 4 for rewarded video.
 */
package ads.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import ad.core.AdListener;
import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

import java.io.File;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.Ad.OWInterstitialImageAd;
import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.Ad.OnewaySdk;
import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewayAdManager {
    public static OnewayAdManager instance;

    /**
     * Holds the image interstitial from the most recent loadInterstitialImage call; its own
     * onAdReady callback reads it back.
     */
    public OWInterstitialImageAd imageAd;
    // 激励视频广告实例
    public OWRewardedAd rewardedAd;
    // 插屏广告实例
    public OWInterstitialAd interstitialAd;


    /**
     * 获取单例实例
     */

    public static OnewayAdManager getInstance() {
        // Created on the first call and returned on every later one.
        if (instance == null) {
            instance = new OnewayAdManager();
        }
        return instance;
    }

    /**
     * Used by the anonymous listener in loadInterstitialImage to reach the field through
     * OnewayAdManager.this; it reads whatever ad the field holds at the moment the ready callback
     * fires.
     */
    public static OWInterstitialImageAd getImageAd(OnewayAdManager manager) {
        return manager.imageAd;
    }

    /**
     * 展示插屏广告
     */
    public void showInterstitial(Activity activity) {
        // Does nothing until loadInterstitial has created an ad. Readiness is not checked here, so
        // callers should wait for the callback's onLoad.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    /**
     * 展示开屏广告
     */
    public void showSplash(final Activity activity, final String placementId, final String slotId, String unitId, ViewGroup container, final AdListener listener, final AdEventListener2 eventListener) {
        //开始请求广告
        AdHttpClient.trackEvent("http://track.adnet.example/track/event/request", activity, slotId, placementId, 0, "oneway");
        // A fresh splash object is created on each call and not stored; its callbacks capture the
        // method arguments. Because this listener handles no separate ready event, request_success
        // is reported together with the impression in onAdShow.
        new OWSplashAd(unitId).show(activity, container, new OWSplashAdListener() {
            @Override
            public void onAdClick() {
                //点击广告
                AdHttpClient.trackEvent("http://track.adnet.example/track/event/click", activity, slotId, placementId, 0, "oneway");
                listener.onClick();
            }

            @Override
            public void onAdError(OnewaySdkError error, String errorMsg) {
                //请求失败
                AdHttpClient.trackError("http://track.adnet.example/error/log", activity, slotId, placementId, 0, "oneway", "" + error);
                Logger.error("showSplashError", "code:OW" + error + "---code:message:" + errorMsg);
                // Error codes reach the caller prefixed with WY, so an error whose string form is
                // X arrives as WYX, while the log line uses OW.
                listener.onStatus("WY" + error, errorMsg);
                eventListener.onFailed();
            }

            @Override
            public void onAdFinish() {
                // Finishing the splash is reported to the caller as a close; no close tracking
                // event is sent for splash.
                listener.onClose();
            }

            @Override
            public void onAdShow() {
                AdHttpClient.trackEvent("http://track.adnet.example/track/event/request_success", activity, slotId, placementId, 0, "oneway");
                AdHttpClient.trackEvent("http://track.adnet.example/track/event/imp", activity, slotId, placementId, 0, "oneway");
                //展示成功
                listener.onShow();
            }
        });
    }

    public void loadInterstitialImage( final Activity activity,final String placementId,final String slotId, String unitId, final AdListener listener, final AdEventListener2 eventListener) {
        // The ad is stored in the field before loadAd so that the ready callback can find it
        // through getImageAd.
        imageAd = new OWInterstitialImageAd(activity, unitId, new OWInterstitialImageAdListener() {
            @Override

            public void onAdClick(String placement) {
                     //点击广告
                    AdHttpClient.trackEvent("http://track.adnet.example/track/event/click", activity, slotId, placementId, 2, "oneway");
                    listener.onClick();

            }

            @Override
            public void onAdClose(String placement, OnewayAdCloseType closeType) {
                      //关闭广告
                    AdHttpClient.trackEvent("http://track.adnet.example/track/event/close", activity, slotId, placementId, 2, "oneway");
                    listener.onClose();
            }

            @Override
            public void onAdFinish(String placement, OnewayAdCloseType closeType, String message) {
                //关闭广告
                AdHttpClient.trackEvent("http://track.adnet.example/track/event/close", activity, slotId, placementId, 2, "oneway");
                // Finish is handled exactly like close, with the same tracking event and onClose;
                // if the SDK sends both, the caller hears onClose twice.
                listener.onClose();
            }

            @Override
            public void onAdReady() {
                //请求成功
                AdHttpClient.trackEvent("http://track.adnet.example/track/event/request_success", activity, slotId, placementId, 2, "oneway");


                //准备好啦 可以开始展示啦
                getImageAd(OnewayAdManager.this).show(activity);
            }

            @Override
            public void onAdShow(String placement) {
                AdHttpClient.trackEvent("http://track.adnet.example/track/event/imp", activity, slotId, placementId, 2, "oneway");

                 //展示成功
                listener.onShow();

            }

            @Override
            public void onSdkError(OnewaySdkError error, String errorMsg) {
                //请求失败
                AdHttpClient.trackError("http://track.adnet.example/error/log", activity, slotId, placementId, 2, "oneway", error+"");
                Logger.error("showInsertError","code:OW"+error+"---message:"+errorMsg);
                listener.onStatus("WY"+error,errorMsg);
                // Order on failure: error tracking, log, the caller's onStatus, then onFailed.
                eventListener.onFailed();
            }
        });
        //开始请求广告
        AdHttpClient.trackEvent("http://track.adnet.example/track/event/request", activity, slotId, placementId, 2, "oneway");
        imageAd.loadAd();
    }

    /**
     * 加载插屏广告
     * @param activity 当前Activity
     * @param adUnitId 广告单元ID
     */
    public void loadInterstitial(Activity activity, final String slotId, final String adUnitId, final String placementId, final FullScreenCallback listener, final AdEventListener2 eventListener) {
        // A new listener is built for each load and carries this load's slot, placement and
        // callbacks.
        InterstitialAdListener owInterstitialAdListener = new InterstitialAdListener(this, activity, eventListener, slotId, placementId, listener);

        AdHttpClient.trackEvent("http://track.adnet.example/track/event/request", activity, slotId, placementId, 3, "oneway");

        // 创建插屏广告实例
        interstitialAd = new OWInterstitialAd(activity, adUnitId, owInterstitialAdListener);
        // 加载广告
        interstitialAd.loadAd();
    }



    /**
     * 加载激励视频广告
     * @param activity 当前Activity
     * @param adUnitId 广告单元ID
     */
    public void loadRewarded(final Activity activity,final boolean reportReward,final String slotId, final String adUnitId, final String placementId, final FullScreenCallback listener, final AdEventListener2 eventListener) {
        // 设置激励视频广告的回调监听器
        RewardedAdListener owRewardedAdListener = new RewardedAdListener(this, activity, eventListener, slotId, placementId, listener, reportReward);

        // Here the ad object is created before the request event is tracked, while
        // loadInterstitial tracks first.
        rewardedAd = new OWRewardedAd(activity, adUnitId, owRewardedAdListener);
        AdHttpClient.trackEvent("http://track.adnet.example/track/event/request", activity, slotId, placementId, 4, "oneway");
        // 加载广告
        rewardedAd.loadAd();

    }

    /**
     * 初始化万维SDK
     * @param context 上下文
     */
    public void init(Context context, String appKey) {

        // Registers the app key with the SDK; debug mode is switched on unconditionally on every
        // init.
        OnewaySdk.configure(context, appKey);
        //开启测试模式/调试模式
        OnewaySdk.setDebugMode(true);
    }


    /**
     * Returns true only if FileProvider can build a URI for the file under the authority of the
     * package name plus ".OWProvider"; for example, package com.example.app gives authority
     * com.example.app.OWProvider. Any exception, such as a missing provider declaration or a file
     * outside the provider's configured paths, is logged and turned into false.
     */
    public boolean checkFileProvider(Context context, File file) {
        boolean success = false;
        try {
            FileProvider.getUriForFile(context, context.getPackageName() + ".OWProvider", file);
            success = true;
        } catch (Exception e) {
            Logger.error("initError", "请检查万维需要配置的OWProvider是否正确");
        }
        return success;

    }

    /**
     * 展示激励视频广告
     */
    public void showRewarded(Activity activity) {
        // Like showInterstitial, this does nothing until loadRewarded has created an ad.
        if (rewardedAd != null) {
            rewardedAd.show(activity);
        }
    }

}
