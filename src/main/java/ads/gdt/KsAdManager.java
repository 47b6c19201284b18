/*
 * Serves as the entry point for every ad format served through the ad SDK in this package. Each
 * load method makes sure the SDK is initialised and builds a KsScene from a numeric position id.
 * It then gives the SDK a listener for that format, which reports back through the caller's
 * callbacks. All load methods except the content page and entry element also track a request.
 * Full-screen and reward ads are not shown on load. Their listeners store the ad in
 * fullScreenVideoAd or rewardVideoAd, and showFullScreenVideo or showRewardVideo plays it later,
 * so a show does nothing until a load has succeeded.
 */
package ads.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import ad.core.AdListener;
import ad.core.AdViewListener;
import ad.core.DrawAdCallback;
import ad.core.EntryCallback;
import ad.core.FullScreenCallback;
import app.ads.callback.FragmentListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;
import app.ads.util.SpStore;

public class KsAdManager {

    /**
     * getInstance creates this shared manager lazily. The field is public and non-final, so other
     * code can replace it.
     */
    public static KsAdManager instance;

    /**
     * Holds the latest full-screen ad stored by FullScreenLoadListener. showFullScreenVideo reads
     * it, and nothing in this class clears it.
     */
    public KsFullScreenVideoAd fullScreenVideoAd;
    /**
     * Holds the latest reward ad stored by RewardLoadListener, until clearRewardVideoAd runs or
     * another load succeeds.
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Holds the app key last passed to initSdk. Every load method passes it back in, and initSdk
     * compares it with the SDK's current app id.
     */
    public String appId = "";

    public static KsAdManager getInstance() {
        if (instance == null) {
            instance = new KsAdManager();
        }
        return instance;
    }

    /**
     * Static accessors that take the manager as an argument. The full-screen and reward load
     * listeners use them to store an ad and read it back.
     */
    public static KsFullScreenVideoAd getFullScreenVideoAd(KsAdManager manager) {
        return manager.fullScreenVideoAd;
    }

    public static KsFullScreenVideoAd setFullScreenVideoAd(KsAdManager manager, KsFullScreenVideoAd ad) {
        manager.fullScreenVideoAd = ad;
        return ad;
    }

    public static KsRewardVideoAd setRewardVideoAd(KsAdManager manager, KsRewardVideoAd ad) {
        manager.rewardVideoAd = ad;
        return ad;
    }

    /**
     * Forwards to bindFeedAdListener; FeedLoadListener calls this once for each loaded feed ad.
     */
    public static void bindFeedAd(KsAdManager manager, Activity activity, String traceId, String positionId, View view, KsFeedAd ksFeedAd, AdViewListener listener) {
        manager.bindFeedAdListener(activity, traceId, positionId, view, ksFeedAd, listener);
    }

    public static KsRewardVideoAd getRewardVideoAd(KsAdManager manager) {
        return manager.rewardVideoAd;
    }

    /**
     * The request is tracked under gameName, which also becomes the channel on every later splash
     * event. The id is parsed after tracking, so a non-numeric positionID records a request before
     * Long.valueOf throws NumberFormatException.
     */
    public void loadSplashAd(Activity activity, String gameName, String traceId, ViewGroup adContainer, String positionID, AdListener adListener, AdEventListener2 adEventListener) {
        initSdk(activity, appId);
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/request", activity, traceId, gameName, 0, "kuaishou");
        KsScene scene = new KsScene.Builder(Long.valueOf(positionID)).build();
        // Resets the flag that SplashSkipTask sets. SplashInteractionListener.onAdShowEnd then
        // reports a close for this splash unless a skip was recorded first.
        SpStore.saveIntegration(activity, "oset_ks_splash_close", "");
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashLoadListener(this, activity, traceId, gameName, adListener, adEventListener, adContainer));
    }

    /**
     * Loads a content page and hands its fragment to the listener within the same call. No request
     * is tracked and no load listener is used.
     */
    public void loadContentPage3(Activity activity, String positionID, FragmentListener listener) {
        initSdk(activity, appId);
        KsScene scene = new KsScene.Builder(Long.valueOf(positionID)).build();//类型转换，构建标准入参

        KsContentPage mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);

        mKsContentPage.setAddSubEnable(true);
        mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem item) {

            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem item) {

            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem item) {

            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem item) {

            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {

            }
        });
        // The fragment is taken only after the settings above are applied to the page.
        listener.onFragment(mKsContentPage.getFragment());
    }

    /**
     * Initialises the SDK only when appKey differs from the app id the SDK reports, so repeated
     * loads with the same key skip init. appId is set to appKey even when init returns false, and
     * a null appKey throws on equals.
     */
    public void initSdk(Context context, String appKey) {
        if (!appKey.equals(KsAdSDK.getAppId())) {
            boolean inited = KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(appKey)
                    .showNotification(true)
                    .build());
            Logger.debug("sdkInit", inited ? "快手初始化成功-" + KsAdSDK.getSDKVersion() : "快手初始化失败");
            appId = appKey;
        }
    }

    /**
     * Each feed ad gets its own FeedInteractionListener that carries its view, so one ad's events
     * always report that ad's own view.
     */
    public final void bindFeedAdListener(Activity activity, String traceId, String positionId, final View view, KsFeedAd ksFeedAd, AdViewListener listener) {

        ksFeedAd.setAdInteractionListener(new FeedInteractionListener(this, activity, traceId, view, positionId, listener));

    }

    public void loadFullScreenVideoAd2(Activity activity, String traceId, String positionID, String adChannel, FullScreenCallback callback, AdEventListener2 adEventListener) {
        initSdk(activity, appId);
        // Here the id is parsed before tracking, so a non-numeric positionID throws before any
        // request is recorded.
        KsScene scene = new KsScene.Builder(Long.valueOf(positionID)).build();
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/request", activity, traceId, adChannel, 3, "kuaishou");
        // 获取广告数据监听
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new FullScreenLoadListener(this, activity, traceId, adChannel, callback, adEventListener));
    }

    /**
     * Does nothing until a full-screen load has succeeded. The ad stays stored after it is shown,
     * so a second call passes the same ad object to the SDK again.
     */
    public void showFullScreenVideo(Activity activity) {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
        }
    }

    /**
     * isReport becomes RewardLoadListener.reportReward, and RewardPlayStartTask posts the reward
     * input only when it is true.
     */
    public void loadRewardVideoAd2(Activity activity, boolean isReport, String traceId, String positionID, String adChannel, FullScreenCallback callback, AdEventListener2 adEventListener) {
        initSdk(activity, appId);
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/request", activity, traceId, adChannel, 4, "kuaishou");
        KsScene scene = new KsScene.Builder(Long.valueOf(positionID)).build();

        // 获取广告数据监听
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new RewardLoadListener(this, activity, traceId, adChannel, callback, adEventListener, isReport));
    }

    public void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
        }
    }

    /**
     * After this call, showRewardVideo does nothing until the next reward load succeeds.
     */
    public void clearRewardVideoAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    public void loadConfigFeedAd2(Activity activity, String source, String traceId, String positionID, int width, int height, int adCount, AdViewListener listener, AdEventListener2 adEventListener) {
        initSdk(activity, appId);
        // source is the channel for this request and for every later event from these feed ads.
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/request", activity, traceId, source, 5, "kuaishou");
        KsScene.Builder builder = new KsScene.Builder(Long.valueOf(positionID));
        // A width of 0 leaves the SDK's own width in place, but the height is set even when it is
        // 0.
        if (width != 0) {
            builder.width(width); // feed广告希望的视频宽度
        }
        builder.height(height);  // feed广告希望的视频高度

        // adCount is only a request; FeedLoadListener builds one view for each ad that actually
        // comes back.
        KsScene ksScene = builder
                .adNum(adCount) // 获取广告数量
                .build();

        // 获取广告数据监听
        KsAdSDK.getLoadManager().loadConfigFeedAd(ksScene, new FeedLoadListener(this, activity, traceId, source, listener, adEventListener));

    }

    public void loadDrawAd2(Activity activity, String positionIds, String traceId, String positionId, int adNum, DrawAdCallback callback, AdEventListener2 adEventListener) {
        initSdk(activity, appId);
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/request", activity, traceId, positionId, 6, "kuaishou");
        // positionIds is parsed into the scene, while positionId serves only as the channel for
        // tracking and later draw events.
        KsScene scene = new KsScene.Builder(Long.valueOf(positionIds))
                .adNum(adNum) // 获取广告数
                .build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new DrawLoadListener(this, activity, traceId, positionId, callback, adEventListener));
    }

    public void loadInterstitialAd2(Activity activity, String source, String traceId, String positionID, AdListener adListener, AdEventListener2 adEventListener) {
        initSdk(activity, appId);
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/request", activity, traceId, source, 5, "kuaishou");
        // Only one interstitial is requested, and InterstitialLoadListener shows it as soon as it
        // arrives.
        KsScene scene = new KsScene.Builder(Long.valueOf(positionID))
                .adNum(1).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialLoadListener(this, activity, traceId, source, adListener, adEventListener));
        //加载广告，提供自定义的广告场景配置信息和广告数据回调监听
    }

    public void loadEntryElement2(Activity activity, String partnerCode, EntryCallback entryCallback) {
        initSdk(activity, appId);
        // partnerCode must be numeric, or Long.valueOf throws NumberFormatException before the
        // load starts.
        KsScene scene = new KsScene.Builder(Long.valueOf(partnerCode)).build();

        KsAdSDK.getLoadManager().loadEntryElement(scene, new KsLoadManager.EntryElementListener<KsEntryElement>() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onEntryLoad(@Nullable KsEntryElement entryElement) {

            }
        });
    }
}
