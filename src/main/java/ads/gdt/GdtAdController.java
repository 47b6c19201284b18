/*
 * Loads several ad formats through the ad SDK: native express in two forms, rewarded video,
 * interstitials, banner, native unified and splash. Each load method builds the SDK object with a
 * listener that receives this controller, sends a request event to the stats endpoint, then starts
 * loading, and results come back through those listener classes. Interstitial, splash and reward
 * ads are kept in fields so that later show, getter and release calls find them. Loaded express
 * views and native data are held in lists until destroyAds. getInstance lazily creates one shared
 * instance.
 */
package ads.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.GDTFileProvider;
import com.qq.e.comm.managers.GDTADManager;

import ad.core.AdListener;
import ad.core.AdViewListener;
import ad.core.DrawAdCallback;
import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.DensityUtil;
import app.ads.util.Logger;
import app.ads.util.SpStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GdtAdController {
    /**
     * Created on the first getInstance call; the constructor is also public, so other instances
     * can exist.
     */
    public static GdtAdController instance;
    /**
     * NativeListener adds views here as they load; destroyAds destroys them and then empties the
     * list.
     */
    public List<NativeExpressADView> expressViews;
    /**
     * Listeners read this through getNativeDataList; destroyAds destroys each entry.
     */
    public List<NativeExpressADData2> nativeDataList;
    /**
     * Both loadInterstitial and loadFullScreenInterstitial set this, so a later load replaces the
     * earlier ad; showInterstitial shows whatever it holds.
     */
    public UnifiedInterstitialAD interstitial;//插屏
    /**
     * Set by loadSplash; SplashPresentTask reads it through getSplashAd to log its eCPM level.
     */
    public SplashAD splashAd;//开屏
    /**
     * When both reward fields are set, showRewardVideo uses this one rather than
     * expressRewardVideo.
     */
    public RewardVideoAD rewardVideo;//视频广告
    /**
     * release destroys this ad and sets the field to null.
     */
    public ExpressRewardVideoAD expressRewardVideo;//视频广告
    public ExpressInterstitialAD expressInterstitial;//插屏

    public GdtAdController() {
        expressViews = new ArrayList<>();
        nativeDataList = new ArrayList<>();
    }

    /**
     * Creates the shared instance on the first call and returns that same instance on later calls.
     */
    public static GdtAdController getInstance() {
        if (instance == null) {
            instance = new GdtAdController();
        }
        return instance;
    }

    /**
     * Static accessors the listeners use to reach the ads and the binding code of the controller
     * that loaded them.
     */
    public static SplashAD getSplashAd(GdtAdController controller) {
        return controller.splashAd;
    }

    public static UnifiedInterstitialAD getInterstitial(GdtAdController controller) {
        return controller.interstitial;
    }

    public static List<NativeExpressADData2> getNativeDataList(GdtAdController controller) {
        return controller.nativeDataList;
    }

    /**
     * Forwards to the instance method, so listener classes can attach event handlers to native
     * data through a given controller.
     */
    public static void bindAdEventsOf(GdtAdController controller, int index, NativeExpressADData2 data, Activity activity, String id, String adsource, AdViewListener viewListener) {
        controller.bindAdEvents(index, data, activity, id, adsource, viewListener);
    }

    public static void bindVideoListenerOf(GdtAdController controller, NativeExpressADData2 data, Activity activity, String id, String adsource, AdViewListener viewListener) {
        controller.bindVideoListener(data, activity, id, adsource, viewListener);
    }

    /**
     * Initializes the SDK manager with the given id, then logs the plugin version the manager
     * reports.
     */
    public void initSdk(Context context, String id) {
        GDTADManager.getInstance().initWith(context, id);
        Logger.debug("osetInit", "初始化广点通完成-" + GDTADManager.getInstance().getPM().getPluginVersion());
    }

    /**
     * Destroys every held express view and native data item; only expressViews is emptied
     * afterward.
     */
    public void destroyAds() {
        for (NativeExpressADView nativeExpressADView : expressViews) {
            nativeExpressADView.destroy();
        }
        for (NativeExpressADData2 nativeExpressADData2 : nativeDataList) {
            nativeExpressADData2.destroy();
        }
        expressViews.clear();
    }

    /**
     * Loads count native express ads. Sizes are converted from dp to px, NativeListener collects
     * the results, a request event is reported, and then loading starts.
     */
    public void loadNativeExpress(final Activity activity, final String appId, final String adsource, int width, int height, final int count, final String adid, final AdViewListener viewListener, final AdEventListener2 eventListener) {
        int widthPx = DensityUtil.dpToPx(activity, width);
        int heightPx = DensityUtil.dpToPx(activity, height);
        // A dp size of 0 is sent as -2 instead of 0 px; for example, width 0 and height 250 give
        // ADSize(-2, the px value of 250).
        if (width == 0) widthPx = -2;
        if (height == 0) heightPx = -2;
        // NativeListener receives this controller so it can add loaded views to expressViews and
        // bind media listeners to them.
        NativeExpressAD mAdManager = new NativeExpressAD(activity, new ADSize(widthPx, heightPx), adid, new NativeListener(this, activity, eventListener, viewListener, adsource, appId));
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build();

        mAdManager.setVideoOption(videoOption);
        AdHttpClient.reportEvent("http://stats.example/track/event/request", activity,
                adsource, appId, 5, channel);
        mAdManager.loadAD(count);
    }

    /**
     * Uses the same sizing as loadNativeExpress but with the second native express API; here the
     * request event is reported after loadAd is called.
     */
    public void loadNativeExpress2(final Activity activity, final String appId, final String adsource, int width, int height, final int count, final String adid, final AdViewListener viewListener, final AdEventListener2 eventListener) {
        int widthPx = DensityUtil.dpToPx(activity, width);
        int heightPx = DensityUtil.dpToPx(activity, height);
        if (width == 0) widthPx = -2;
        if (height == 0) heightPx = -2;
        NativeExpressAD2 mExpressAD2 = new NativeExpressAD2(activity, adid, new GdtExpressLoadListener(this, activity, eventListener, appId, adsource, viewListener));
        mExpressAD2.setAdSize(widthPx, heightPx);
        // Video autoplays muted on WiFi, while the detail page keeps its sound.
        VideoOption2 videoOption = new VideoOption2.Builder().setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false)
                .setMaxVideoDuration(0)
                .setMinVideoDuration(0).build();
        mExpressAD2.setVideoOption2(videoOption);
        mExpressAD2.loadAd(count);
        AdHttpClient.reportEvent("http://stats.example/track/event/request", activity,
                adsource, appId, 5, channel);
    }


    /**
     * Creates the express reward video with adsource as the SDK's second argument; adid goes only
     * to the listener, and the request event uses id and adid.
     */
    public void loadExpressRewardVideo(Activity activity, boolean isSound, String id, String adsource, String adid, FullScreenCallback fullScreenCallback, AdEventListener2 eventListener) {
        expressRewardVideo = new ExpressRewardVideoAD(activity, adsource, new ExpressRewardListener(this, fullScreenCallback, activity, id, eventListener, adid, isSound));
        AdHttpClient.reportEvent("http://stats.example/track/event/request", activity,
                id, adid, 4, channel);
        // The ad stays in expressRewardVideo, so showRewardVideo can show it whenever rewardVideo
        // is null.
        expressRewardVideo.loadAD();
    }

    /**
     * Attaches an event handler to one native express 2 item. The index is part of the once-only
     * click key, so items with the same adsource and index share one stored click flag.
     */
    public final void bindAdEvents(final int index, final NativeExpressADData2 nativeExpressADData2, final Activity activity, final String id, final String adsource, final AdViewListener viewListener) {
        nativeExpressADData2.setAdEventListener(new AdEventListener() {

            @Override
            public void onExposed() {
                AdHttpClient.reportEvent("http://stats.example/track/event/imp", activity, adsource, id, 5, channel);
                viewListener.onShow(nativeExpressADData2.getAdView());
            }

            @Override
            public void onClick() {
                // The key is adsource plus index, so "src" and 2 give "src2"; a stored non-empty
                // value means the click was already reported.
                String value = SpStore.getIntegration(activity, adsource + index);
                // 每个广告只上报一次点击
                if (value.equals("")) {
                    SpStore.saveIntegration(activity, adsource + index, "aa");
                    AdHttpClient.reportEvent("http://stats.example/track/event/click", activity, adsource, id, 5, channel);
                }
                viewListener.onClick(nativeExpressADData2.getAdView());
            }

            @Override
            public void onAdClosed() {
                AdHttpClient.reportEvent("http://stats.example/track/event/close", activity, adsource, id, 5, channel);
                viewListener.onClose(nativeExpressADData2.getAdView());
                // The data is destroyed last, after the close report and the listener callback
                // have both used it.
                nativeExpressADData2.destroy();
            }

            @Override
            public void onRenderSuccess() {
                viewListener.onAdRendered(nativeExpressADData2.getAdView());
            }

            @Override
            public void onRenderFail() {
                viewListener.onRenderFail(nativeExpressADData2.getAdView());
            }
        });
    }

    /**
     * Does nothing until loadInterstitial or loadFullScreenInterstitial has set interstitial.
     */
    public void showInterstitial(Activity activity) {
        if (interstitial != null) {
            interstitial.showFullScreenAD(activity);
        }
    }

    public ExpressInterstitialAD getExpressInterstitialAd() {
        return expressInterstitial;
    }

    public UnifiedInterstitialAD getInterstitial() {
        return interstitial;
    }

    public SplashAD getSplashAd() {
        return splashAd;
    }

    /**
     * NativeListener calls this for views whose bound data reports ad pattern type 2.
     */
    public final void bindMediaListener(final Activity activity, NativeExpressADView obj, AdViewListener viewListener) {
        obj.setMediaListener(new ExpressMediaListener(this, activity, viewListener));
    }

    /**
     * Attaches a media listener to a native express 2 item. Only video errors are forwarded, to
     * onAdEvent with "onVideoError" in both string arguments; every other video event is ignored.
     */
    public final void bindVideoListener(final NativeExpressADData2 obj, final Activity activity, final String id, final String adsource, final AdViewListener viewListener) {
        obj.setMediaListener(new MediaEventListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoCache() {

            }

            @Override
            public void onVideoError() {
                viewListener.onAdEvent(obj.getAdView(), "onVideoError", "onVideoError");
            }

            @Override
            public void onVideoResume() {

            }
        });
    }

    /**
     * Reports the request before the ad is created; the new interstitial replaces any earlier one
     * in the interstitial field.
     */
    public void loadInterstitial(final Activity activity, final String appId, final String adsource, String postid, final AdListener listener, final AdEventListener2 eventListener) {
        AdHttpClient.reportEvent("http://stats.example/track/event/request", activity,
                adsource, appId, 2, channel);
        interstitial = new UnifiedInterstitialAD(activity, postid, new GdtInterstitialListener(this, activity, eventListener, adsource, appId, listener));
        interstitial.loadAD();
    }

    /**
     * Loads a full-screen interstitial into the same interstitial field. adsource is the SDK's
     * second argument, while appId and postid go to the listener and the request event.
     */
    public void loadFullScreenInterstitial(Activity activity, String appId, String adsource, String postid, FullScreenCallback fullScreenCallback, AdEventListener2 eventListener) {
        interstitial = new UnifiedInterstitialAD(activity, adsource, new FullScreenListener(this, activity, eventListener, appId, postid, fullScreenCallback));
        interstitial.setMediaListener(new InterstitialMediaListener(this, activity, fullScreenCallback));
        // Video plays with sound here, unlike the muted native express loads.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();
        interstitial.setVideoOption(videoOption);
        AdHttpClient.reportEvent("http://stats.example/track/event/request", activity,
                appId, postid, 3, channel);
        // loadFullScreenAD is used instead of loadAD so the ad loads as full screen;
        // showInterstitial shows it later.
        interstitial.loadFullScreenAD();
    }

    /**
     * posid is used for reporting and the listener, and posId2 is passed to the SDK as the ad id.
     */
    public void loadExpressInterstitial(Activity activity, String appId, String posid, String posId2, AdListener adListener, final AdEventListener2 eventListener) {
        AdHttpClient.reportEvent("http://stats.example/track/event/request", activity,
                posid, appId, 2, channel);
        // Kept in expressInterstitial, where its listener finds it to show it once loaded.
        expressInterstitial = new ExpressInterstitialAD(activity, posId2, new ExpressInterstitialListener(this, activity, eventListener, posid, appId, adListener));
        expressInterstitial.loadHalfScreenAD();
    }

    /**
     * Creates a banner, reports the request and starts loading before the view is attached. It is
     * added to bannerView only while the activity is alive; otherwise the event listener is told
     * the load failed.
     */
    public void loadBanner(final Activity activity, final String appId, final String sourceId, final ViewGroup bannerView, final String posId, final AdListener adListener, final AdEventListener2 eventListener) {
        UnifiedBannerView bv = new UnifiedBannerView(activity, posId, new BannerListener(this, activity, sourceId, appId, adListener, eventListener));
        AdHttpClient.reportEvent("http://stats.example/track/event/request", activity,
                sourceId, appId, 1, channel);
        bv.loadAD();
        bv.setRefresh(0);
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            bannerView.addView(bv);
        } else {
            eventListener.onFailed();
        }
    }

    /**
     * Reports the request, then loads information_count native unified ads through
     * DrawUnifiedListener. appId is the SDK's ad id argument here, while sourceId and posId go to
     * reporting.
     */
    public void loadNativeUnified(final Activity activity, final String appId, final String sourceId, final String posId, int information_count, final DrawAdCallback drawAdCallback, final AdEventListener2 nativeADEventAdListener) {
        AdHttpClient.reportEvent("http://stats.example/track/event/request", activity,
                sourceId, posId, 6, channel);
        NativeUnifiedAD mAdManager = new NativeUnifiedAD(activity, appId, new DrawUnifiedListener(this, activity, sourceId, posId, drawAdCallback, nativeADEventAdListener));
        // Video autoplays, renders in the SDK's container and is limited to durations between 15
        // and 60.
        mAdManager.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        mAdManager.setVideoADContainerRender(VideoOption.VideoADContainerRender.SDK);
        mAdManager.setMaxVideoDuration(60);
        mAdManager.setMinVideoDuration(15);
        mAdManager.loadData(information_count);
    }

    /**
     * Returns true if the SDK file provider, with the package name plus ".gdt.fileprovider" as
     * authority, gives a URI for file. Any exception is logged and returns false; for example,
     * package "com.x" needs authority "com.x.gdt.fileprovider".
     */
    public boolean checkFileProvider(Context activity, File file) {
        try {
            GDTFileProvider.getUriForFile(activity, activity.getPackageName() + ".gdt.fileprovider", file);
        } catch (Exception e) {
            Logger.error("initError", "请检查广点通需要配置的gdt.fileprovider是否正确");
            return false;
        }
        return true;
    }

    /**
     * Loads and shows a splash ad in container, passing 2500 as the SDK's last argument. Without a
     * skip view the plain splash listener is used; otherwise the skip view is made visible and
     * SplashListener2 handles it.
     */
    public void loadSplash(final Activity activity, final String appId, final String adsource,
                           ViewGroup container, View skipContainer, String posId,
                           final AdListener listener, AdEventListener2 eventListener) {
        AdHttpClient.reportEvent("http://stats.example/track/event/request", activity, adsource, appId, 0, channel);
        if (skipContainer == null)
            splashAd = new SplashAD(activity, posId, new GdtSplashListener(this, activity, adsource, appId, listener, eventListener), 2500);
        else {
            skipContainer.setVisibility(View.VISIBLE);
            splashAd = new SplashAD(activity, skipContainer, posId, new SplashListener2(this, activity, adsource, appId, listener, skipContainer, eventListener), 2500);
        }
        // fetchAndShowIn both loads and shows, so no separate show call is needed.
        splashAd.fetchAndShowIn(container);
    }

    /**
     * Loads a reward video kept in rewardVideo. adsource is the SDK's ad id, and appId and postid
     * go to the listener and the request event, as isVoice goes to the listener.
     */
    public void loadRewardVideo(Activity activity, boolean isVoice, String appId, String adsource, String postid, FullScreenCallback fullScreenCallback, AdEventListener2 eventListener) {
        rewardVideo = new RewardVideoAD(activity, adsource, new RewardListener(this, activity, eventListener, appId, postid, fullScreenCallback, isVoice));
        AdHttpClient.reportEvent("http://stats.example/track/event/request", activity,
                appId, postid, 4, channel);
        rewardVideo.loadAD();
    }

    /**
     * Shows whichever reward ad was loaded and prefers rewardVideo when both are set; does nothing
     * if neither is set.
     */
    public void showRewardVideo(Activity activity) {
        if (rewardVideo != null) {
            rewardVideo.showAD();
        } else if (expressRewardVideo != null) {
            expressRewardVideo.showAD(activity);
        }
    }

    /**
     * Clears both reward references, so showRewardVideo does nothing until a new load; only the
     * express one is destroyed.
     */
    public void release(){
        if (rewardVideo != null){
            rewardVideo = null;
        }
        if (expressRewardVideo != null){
            expressRewardVideo.destroy();
            expressRewardVideo = null;
        }
    }
    /**
     * Channel name sent with each stats event and error report in these classes.
     */
    static String channel = "guangdiantong";
}
