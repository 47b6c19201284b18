/*
 * Wraps the Sigmob SDK for splash, interstitial and rewarded video ads and is reached through a
 * shared instance. init starts the SDK and keeps the app id; the load methods build an SDK
 * request, attach a listener that carries the caller's ids and callbacks, report a request event
 * and start loading. Interstitial and rewarded ads are kept in fields so the show and destroy
 * methods can reach the ad from the last load call. The listeners then repost every SDK callback
 * onto the UI thread for tracking and for the caller's callbacks.
 */
package ads.gdt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import ad.core.AdListener;
import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

import java.io.File;

public class SigmobAds {

    public String appId;
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    public static SigmobAds instance;
    /**
     * Replaced by each loadRewardVideo call and cleared by destroyRewardVideo; showRewardVideo
     * acts on whatever it holds.
     */
    public WindRewardedVideoAd rewardVideoAd;
    /**
     * Replaced by each loadInterstitial call; showInterstitial shows whatever it holds.
     */
    public WindInterstitialAd interstitialAd;

    public static SigmobAds getInstance() {
        if (instance == null) {
            instance = new SigmobAds();
        }
        return instance;
    }


    /**
     * The SDK is started with a WindAdOptions built from appId, appKey and false on every call,
     * not just the first.
     */
    public void init(Application application, String appId, String appKey) {
        WindAds.sharedAds().startWithOptions(application, new WindAdOptions(appId, appKey, false));
        // The version is logged only while no appId is stored yet, so a first call with "a1" logs
        // and a second call with "a2" does not, though the field still becomes "a2".
        if (this.appId == null || this.appId.equals("")) {
            Logger.debug("osetInit", "初始化sigmob完成:" + WindAds.getVersion());
        }
        this.appId = appId;
    }

    /**
     * Returns true when a content URI can be built for file under the authority package name plus
     * ".sigprovider", for example "com.example.app.sigprovider"; any exception, such as from an
     * authority that is not declared, is logged and gives false.
     */
    public boolean checkFileProvider(Context context, File file) {
        try {
            FileProvider.getUriForFile(context, context.getPackageName() + ".sigprovider", file);
            return true;
        } catch (Exception e) {
            Logger.error("initError", "请检查sigmob需要配置的sigprovider是否正确");
            return false;
        }

    }

    /**
     * Loads and shows a splash ad straight into adContainer; the WindSplashAD object is local and
     * not kept, so it cannot be shown again later.
     */
    public void loadSplash(Activity activity, String appId, String posId, ViewGroup adContainer, String instPosId, AdListener listener, AdEventListener2 eventListener) {
        // The SDK request uses instPosId, while tracking and the listener get posId.
        WindSplashAdRequest request = new WindSplashAdRequest(instPosId, "", null);
        request.setDisableAutoHideAd(false);
        // Auto-hide stays enabled and the fetch delay is set to 2 before the request is handed to
        // the ad.
        request.setFetchDelay(2);
        // Splash tracking passes posId before appId, the same order every splash runnable uses,
        // unlike the interstitial and rewarded calls.
        AdHttpClient.track("http://track.sample-network.example/track/event/request", activity, posId, appId, 0, "sigmob");
        WindSplashAD splashAd = new WindSplashAD(activity, request, new SplashListener(this, activity, appId, posId, listener, eventListener));
        /**
         * 拉取并展示广告
         */
        splashAd.loadAdAndShow(adContainer);
    }

    /**
     * The SDK request is built from posId, but the listener and tracking use instPosId.
     */
    public void loadInterstitial(Activity activity, String appId, String posId, String instPosId, FullScreenCallback callback, AdEventListener2 eventListener) {

        WindInterstitialAdRequest request = new WindInterstitialAdRequest(posId, "", null);
        interstitialAd = new WindInterstitialAd(activity, request);
        // The listener is attached before loadAd so that callbacks from this load reach it.
        interstitialAd.setWindInterstitialAdListener(new InterstitialListener(this, activity, eventListener, appId, instPosId, callback));
        // The request event is reported before loadAd starts, so it precedes any request_success
        // or error event from this load.
        AdHttpClient.track("http://track.sample-network.example/track/event/request", activity, appId, instPosId, 3, "sigmob");
        interstitialAd.loadAd();
    }

    /**
     * Same flow as loadInterstitial, with the reward flag handed to the listener and the ad kept
     * in rewardVideoAd.
     */
    public void loadRewardVideo(Activity activity, boolean reward, String appId, String posId, String instPosId, FullScreenCallback callback, AdEventListener2 eventListener) {
        WindRewardAdRequest request = new WindRewardAdRequest(posId, "", null);
        rewardVideoAd = new WindRewardedVideoAd(activity, request);
        rewardVideoAd.setWindRewardedVideoAdListener(new RewardVideoListener(this, activity, eventListener, appId, instPosId, callback, reward));
        AdHttpClient.track("http://track.sample-network.example/track/event/request", activity, appId, instPosId, 4, "sigmob");
        rewardVideoAd.loadAd();
    }

    /**
     * Does nothing when no rewarded video has been loaded or after destroyRewardVideo.
     */
    public void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.show(activity, null);
        }
    }

    public void destroyRewardVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            // Clearing the field makes later showRewardVideo and destroyRewardVideo calls no-ops
            // until the next load.
            rewardVideoAd = null;
        }
    }

    /**
     * Does nothing until loadInterstitial has been called at least once.
     */
    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity, null);
        }
    }
}
