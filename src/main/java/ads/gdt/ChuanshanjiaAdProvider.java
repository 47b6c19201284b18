/*
 * Shared entry point for all ad kinds in the SDK. It initialises the SDK, and for each kind it
 * builds an AdSlot, reports a request event and starts a load; the load listeners for most kinds
 * call back into the bind methods here. Each load method first refreshes the SDK config through
 * updateAdConfig. Loaded full-screen and reward ads are kept in fields so the show methods can
 * play them later, and loaded feed ads build up in expressAds until destroyExpressAds. Tracking
 * calls pass a number per kind: splash 0, banner 1, insert 2, full screen 3, reward 4, feed 5,
 * draw 6.
 */
package ads.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.core.AdListener;
import ad.core.AdViewListener;
import ad.core.DrawAdCallback;
import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.DensityUtil;
import app.ads.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChuanshanjiaAdProvider {
    /**
     * Created on the first getInstance call. The field is public and is null until that call.
     */
    public static ChuanshanjiaAdProvider instance;
    public static ChuanshanjiaAdProvider getInstance() {
        if (instance == null) instance = new ChuanshanjiaAdProvider();
        return instance;
    }

    /**
     * The app id that updateAdConfig sends on every load call. initSdk uses its own argument and
     * does not write this field.
     */
    public String appId = "123";
    /**
     * Each feed ad loaded by NativeExpressLoadListener is appended here and stays until
     * destroyExpressAds clears the list.
     */
    public List<TTNativeExpressAd> expressAds = new ArrayList<>();

    /**
     * Starts the SDK with the given app id and the application's label. asyncInit(true) asks the
     * SDK to finish its setup in the background after init returns.
     */
    public void initSdk(Context context, String appId) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId) // 穿山甲后台应用id
                .useTextureView(false) // 默认使用SurfaceView播放视频广告,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getApplicationInfo().name) // 应用在穿山甲平台上显示的名称
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .supportMultiProcess(true) // 是否使用多进程
                .needClearTaskReset()
                .asyncInit(true)
                .build();

        TTAdSdk.init(context, config);
        Logger.debug("adSdkInit","初始化穿山甲完成-"+TTAdSdk.getAdManager().getSDKVersion());
    }
    /**
     * Rebuilds the config from this.appId and pushes it with TTAdSdk.updateAdConfig before each
     * load. Unlike initSdk, it adds directDownloadNetworkType(4, 5) and leaves out asyncInit.
     */
    public void updateAdConfig(Context context)
    {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId) // 穿山甲后台应用id
                .useTextureView(false) // 默认使用SurfaceView播放视频广告
                .appName(context.getApplicationInfo().name) // 应用在穿山甲平台上显示的名称
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(true) // 是否使用多进程
                .needClearTaskReset()
                .build();
        TTAdSdk.updateAdConfig(config);
    }
    /**
     * Checks for a FileProvider under the package name plus ".TTFileProvider" by asking it for a
     * Uri for f. Any exception, such as an undeclared authority or a file outside the configured
     * paths, is logged and returns false.
     */
    public boolean checkFileProvider(Context context,File f)
    {
        try {
            FileProvider.getUriForFile(context, context.getPackageName() + ".TTFileProvider", f);
            return true;
        } catch (Exception e) {
            Logger.error("initError","请检查穿山甲需要配置的TTFileProvider是否正确");
            return false;
        }
    }
    /**
     * Drops the stored reward ad, so showRewardVideo does nothing until another reward ad loads.
     */
    public void releaseRewardVideo()
    {
        if(rewardVideoAd!=null) rewardVideoAd = null;
    }
    /**
     * Destroys each stored feed ad, then empties the list so a later call does not destroy the
     * same ads again.
     */
    public void destroyExpressAds() {
        for (TTNativeExpressAd item : expressAds) {
            item.destroy();
        }
        expressAds.clear();
    }


    /** 加载全屏视频 */
    public TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * The slot's code id is appKey, while the request event and the load listener's key use
     * codeId. The express width is AdConfig.WIDTH with height 0 and orientation 1. On success,
     * FullScreenLoadTask stores the ad in fullScreenVideoAd.
     */
    public void loadFullScreenAd(Activity activity, final String scene, final String appKey, String codeId,
                                 final FullScreenCallback cb, AdEventListener2 eventListener2) {
        updateAdConfig(activity);
        AdHttpClient.track("http://track.adtracker.example/track/event/request",activity,scene,codeId,3,"chuanshanjia");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(appKey)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(AdConfig.WIDTH,0).setOrientation(1)
                .build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.createAdNative(activity).loadFullScreenVideoAd(adSlot, new CsjFullScreenLoadListener(this,activity,scene,codeId,cb,eventListener2));
    }
    /**
     * Plays the ad last stored by FullScreenLoadTask, and does nothing if none has loaded yet. The
     * field is not cleared here, so a second call passes the same ad object again.
     */
    public void showFullScreenVideo(Activity activity)
    {
        if(fullScreenVideoAd!=null)
        {
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }

    }
    /**
     * FullScreenLoadTask calls this before storing the ad, so the interaction listener is attached
     * before any show.
     */
    public final void bindFullScreenListener(Activity activity, final String scene, final String key, TTFullScreenVideoAd ad, final FullScreenCallback listener)
    {
        ad.setFullScreenVideoAdInteractionListener(new CsjFullScreenInteractionListener(this,activity,scene,key,listener));
    }

    /** 激励视频 */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * immediately is passed through the load listener to the interaction listener, and
     * RewardShowTask reads it to report the reward when the video shows. The slot's code id is
     * appKey, while tracking and the listener key use codeId.
     */
    public void loadRewardAd(Activity activity, final boolean immediately, final String scene,
                             final String appKey, final String codeId, final FullScreenCallback cb, AdEventListener2 eventListener) {
        updateAdConfig(activity);
        AdHttpClient.track("http://track.adtracker.example/track/event/request",activity,scene,codeId,4,"chuanshanjia");
        AdSlot adSlot = createRewardSlot(activity,appKey);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.createAdNative(activity).loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this,activity,scene,codeId,cb,eventListener,immediately));
    }
    /**
     * Plays the ad stored by RewardVideoLoadTask, and does nothing if none is stored or after
     * releaseRewardVideo.
     */
    public void showRewardVideo(Activity activity) {
        if(rewardVideoAd!=null)
        {
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }
    /**
     * RewardVideoLoadTask calls this before storing the ad, so the callbacks are attached before
     * the ad can be shown.
     */
    public final void bindRewardListener(Activity activity, final boolean immediately, final String scene, final String key, TTRewardVideoAd ad, final FullScreenCallback cb, AdEventListener2 eventListener2)
    {
        ad.setRewardAdInteractionListener(new RewardVideoInteractionListener(this,activity, scene, key,cb, immediately,eventListener2));
    }

    /** 激励视频的AdSlot */
    public final AdSlot createRewardSlot(Activity activity,String codeId) {
        // The express size is AdConfig's WIDTH and HEIGHT converted to pixels by
        // DensityUtil.dpToPx. The reward name, the amount of 3 and orientation 1 are fixed.
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(DensityUtil.dpToPx(activity, AdConfig.WIDTH), DensityUtil.dpToPx(activity, AdConfig.HEIGHT))
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setOrientation(1)
                .build();
    }

    /** draw广告 */
    public void loadDrawFeedAd(final Activity activity, final String appKey,
                               final String scene, final String adNokey, int adNum, final int adWidth, final int adHeight,
                               final DrawAdCallback listener, final AdEventListener2 eventListener2) {
        // Reports a request with type 6 under adNokey and loads draw ads into
        // DrawFeedLoadListener; the slot's code id is appKey.
        updateAdConfig(activity);
        AdHttpClient.track("http://track.adtracker.example/track/event/request",activity,scene,adNokey,6,"chuanshanjia");
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadExpressDrawFeedAd(createDrawSlot(activity,appKey,adNum,adWidth,adHeight), new DrawFeedLoadListener(this,activity,scene,adNokey,listener,eventListener2));
    }
    /**
     * adNum is clamped to the range 1 to 3, so 0 or a negative count becomes 1 and 5 becomes 3.
     * adWidth and adHeight are converted from dp to pixels for the image size, while the express
     * size uses AdConfig's values unconverted.
     */
    public final AdSlot createDrawSlot(Activity activity, String appKey, int adNum, int adWidth, int adHeight){
        if (adNum < 1) {
            adNum =1;
        } else if (adNum >3) {
            adNum = 3;
        }
        return new AdSlot.Builder()
                .setCodeId(appKey) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtil.dpToPx(activity, adWidth), DensityUtil.dpToPx(activity, adHeight))
                .setExpressViewAcceptedSize(AdConfig.WIDTH, AdConfig.HEIGHT)
                .setAdCount(adNum) //请求广告数量为1到3条
                .build();
    }

    /** banner广告 */
    public void loadBannerAd(final Activity activity, final String key, final String scene,
                             final String appKey, final ViewGroup adView, double htwRatio, final AdListener listener,  final AdEventListener2 eventListener2){
        updateAdConfig(activity);
        // Converts the container's pixel width to dp by dividing by the display density, then sets
        // height = width * htwRatio. For example, 1080 px at density 3.0 gives 360 dp, and a ratio
        // of 0.25 gives 90 dp. A container not yet laid out has width 0, which requests 0 by 0.
        int adWidth = (int) (adView.getWidth() / activity.getResources().getDisplayMetrics().density);
        int adHeight = (int) (adWidth*htwRatio);
        AdHttpClient.track("http://track.adtracker.example/track/event/request",activity,scene,key,1,"chuanshanjia");
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // BannerLoadListener later calls bindBannerListeners and then render on the first ad.
        mTTAdNative.loadBannerExpressAd(createBannerSlot(appKey,adWidth,adHeight), new BannerLoadListener(this,activity,key,scene,listener,eventListener2,adView));
    }
    /**
     * Attaches the interaction listener and the dislike callback to the same ad. Both hold the
     * container: render success fills it and a dislike empties it.
     */
    public final void bindBannerListeners(final Activity activity, final String key, final String scene, final TTNativeExpressAd ad,
                                     final ViewGroup adView, final AdListener listener,  final AdEventListener2 eventListener2){
        //设置广告互动监听回调
        ad.setExpressInteractionListener(new BannerInteractionListener(this,activity,key,scene,listener,eventListener2,adView));
        //广告绑定不喜欢事件
        bindBannerDislike(activity, key,scene, ad, adView, listener);
    }
    /**
     * The width and height come from loadBannerAd in dp. Only one ad is requested, which matches
     * BannerLoadListener using just the first.
     */
    public final AdSlot createBannerSlot(String appKey,int width,int height){
        return new AdSlot.Builder()
                .setCodeId(appKey)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(width,height) //期望模板广告view的大小，单位dp
                .setImageAcceptedSize(640,320)//这个参数设置即可，不影响模板广告的大小
                .build();
    }
    /**
     * The dislike listener keeps the ad so that BannerDislikeTask can destroy it after a
     * selection.
     */
    public final void bindBannerDislike(final Activity activity, final String key, final String scene, final TTNativeExpressAd ad,
                                   final ViewGroup adView,  final AdListener listener) {
        ad.setDislikeCallback(activity, new BannerDislikeListener(this,activity,key,scene,adView,listener,ad));
    }

    /** 插屏广告 */
    public void loadInteractionAd(final Activity activity, final String scene, final String key,
                                  final String adNoKey, final AdListener listener, final AdEventListener2 eventListener2) {
        // Refreshes the config, reports a request with type 2, then loads one insert ad into
        // InsertLoadListener.
        updateAdConfig(activity);
        AdHttpClient.track("http://track.adtracker.example/track/event/request",activity,key,scene,2,"chuanshanjia");
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // w is AdConfig.WIDTH converted to pixels, and 80% of it, truncated to int, goes to the
        // slot. For example, 360 dp at density 3.0 gives 1080, so 864 is requested.
        double w = DensityUtil.dpToPx(activity, AdConfig.WIDTH);
        mTTAdNative.loadInteractionExpressAd(createInteractionSlot(adNoKey,(int) (w*0.8)), new InsertLoadListener(this,activity,key,scene,listener,eventListener2));
    }
    /**
     * Only the interaction listener is set. adView and adViewListener are not read, and
     * InsertLoadListener passes null for both.
     */
    public final void bindInsertListener(final Activity activity, final String scene, final String key, final TTNativeExpressAd ad,
                                    final ViewGroup adView, final AdListener listener, final AdViewListener adViewListener, final AdEventListener2 eventListener2){
        //设置广告互动监听回调
        ad.setExpressInteractionListener(new InsertInteractionListener(this,activity,key,scene,listener,eventListener2,ad));
    }


    /**
     * Requests one ad with width w and height 0.
     */
    public final AdSlot createInteractionSlot(String appKey,int w){
        return new AdSlot.Builder()
                .setCodeId(appKey) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(w, 0) //期望模板广告view的大小，单位dp
                .setImageAcceptedSize(1,1)//这个参数设置即可，不影响模板广告的大小
                .build();
    }
    /** 开屏广告加载 */
    public void loadSplashAd2(final Activity activity,final String key,final String scene, final String adNoKey,
                              final ViewGroup splashContainer, final AdListener listener, final AdEventListener2 eventListener2){
        updateAdConfig(activity);
        //开屏广告加载超时时间
        int AD_TIME_OUT = 2000;
        // The size defaults to AdConfig's values. Each axis is replaced by the container's
        // measured pixel size when that size is non-zero, so an unmeasured container falls back
        // one axis at a time. For example, width 1080 and height 0 gives 1080 by AdConfig.HEIGHT.
        int mHeight = AdConfig.HEIGHT;
        int mWidth = AdConfig.WIDTH;
        if (splashContainer.getHeight() != 0) {
            mHeight = splashContainer.getHeight();
        }
        if (splashContainer.getWidth() != 0) {
            mWidth = splashContainer.getWidth();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adNoKey)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(mWidth, mHeight)
                .build();
        AdHttpClient.track("http://track.adtracker.example/track/event/request",activity,scene,key,0,"chuanshanjia");
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Passes the 2000 ms timeout to loadSplashAd, and CsjSplashLoadListener receives the
        // result.
        ttAdNative.loadSplashAd(adSlot, new CsjSplashLoadListener(this,activity,key,scene,listener,eventListener2,splashContainer),AD_TIME_OUT);
    }

    /**
     * Attaches the splash interaction listener that receives the splash ad's later events.
     */
    public final void bindSplashListener(Activity activity, final String key, final String scene, TTSplashAd ad, final AdListener listener) {
        ad.setSplashInteractionListener(new CsjSplashInteractionListener(this,activity,key,scene,listener));
    }

    /** 穿山甲信息流广告 */
    public void loadExpressFeedAd(final Activity activity, final String scene, final String appKey, final int adWidth, final int adHeight,
                                  int adNum, final String adNoKey, final AdViewListener listener, final AdEventListener2 eventListener2) {
        updateAdConfig(activity);
        // adNum is only capped at 3. A value below 1 goes to the SDK unchanged, unlike in
        // createDrawSlot.
        if(adNum>3) {
            adNum = 3;
        }
        //设置参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adNoKey)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DensityUtil.dpToPx(activity, adWidth), DensityUtil.dpToPx(activity, adHeight))
                .setImageAcceptedSize(640, 320)
                .setAdCount(adNum) //请求广告数量为1到3条
                .build();

        // Tracking uses appKey as the key while the slot's code id is adNokey, and
        // NativeExpressLoadListener keeps appKey as its key.
        AdHttpClient.track("http://track.adtracker.example/track/event/request",activity,scene,appKey,5,"chuanshanjia");
        //调用信息流广告加载接口
        TTAdNative  mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadNativeExpressAd(adSlot, new NativeExpressLoadListener(this,activity,scene,appKey,listener,eventListener2));
    }
    /**
     * NativeExpressLoadListener calls this for each ad before render, so each ad has its own
     * interaction and dislike listeners.
     */
    public final void bindExpressListeners(final Activity activity, final String scene, final String key, final TTNativeExpressAd ad, final AdViewListener viewListener){
        //设置广告互动监听回调
        ad.setExpressInteractionListener(new ExpressInteractionListener(this,activity,scene,key,viewListener));
        bindExpressDislike(activity,scene, key, ad, viewListener);
    }

    /**
     * The dislike listener keeps the ad so ExpressDislikeTask can hand its express view to
     * onClose.
     */
    public final void bindExpressDislike(final Activity activity, final String scene, final String key, final TTNativeExpressAd ad, AdViewListener viewListener){
        ad.setDislikeCallback(activity, new ExpressDislikeListener(activity,scene,key,viewListener,ad));
    }
}
