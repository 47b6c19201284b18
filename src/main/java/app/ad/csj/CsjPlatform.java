/*
 * Loads and shows rewarded video ads through the CSJ SDK and relays what happens to the app's
 * ExtendedCallback. init configures and starts the SDK, and its asynchronous success callback sets
 * AdConfig.csjAvailable. doLoad builds an ad slot for each request and hands the SDK a new
 * CsjLoadListener. That listener stores the loaded ad, attaches a CsjInteractionListener to it,
 * and shows it on the UI thread once it is cached. Load errors go either to the FallbackListener
 * or to the callback, depending on process mode and the mapped error code.
 */
package app.ad.csj;

import android.app.Activity;
import android.app.Application;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.callback.ExtendedCallback;
import cyberen.config.AdConfigSpec;
import app.error.AdConfig;
import app.error.AdLoader;
import app.error.ErrorMessage;
import app.error.NetworkErrorMapper;
import cyberen.callback.ad.FallbackListener;
import cyberen.util.AdLog;
import cyberen.util.AdUtils;

/**
 * Shared loader for ad type 0; the inherited config supplies the video ids that doLoad picks from.
 */
public class CsjPlatform extends AdLoader {
    public static volatile CsjPlatform instance;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second null check inside the lock stops two racing threads from both
     * constructing one.
     */
    public static CsjPlatform getInstance() {
        if (instance == null) {
            synchronized (CsjPlatform.class) {
                if (instance == null) {
                    instance = new CsjPlatform();
                }
            }
        }
        return instance;
    }

    @Override
    public void doLoad(final Activity activity, final String advertiseCode, final ExtendedCallback extendedCallback, final FallbackListener fallbackListener) {
        AdLog.logInfo("CSJ Video Start");
        // A new TTAdNative is created for every load and bound to the activity that asked for the
        // ad.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The code id is chosen at random for each load from the platform's video ids.
        final String pickCode = AdUtils.pickRandom(config.videoIds);
        // The reward name and amount are fixed here rather than read from config, so every slot
        // asks for the same reward.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(pickCode)
                .setRewardName("金币")
                .setRewardAmount(0)
                .setExpressViewAcceptedSize(640, 360)
                .setUserID(advertiseCode)
                .build();
        AdLog.logInfo("CSJ Video Load:" + pickCode);
        // advertiseCode goes to the ad slot as the user id and is passed back through onResult, so
        // the caller can match a reward to its request.
        mTTAdNative.loadRewardVideoAd(adSlot, new CsjLoadListener(this,fallbackListener, extendedCallback, advertiseCode, activity));
    }

    /**
     * Each load gets its own instance, so loadedAd and the callbacks of one request never mix with
     * another's.
     */
    public class CsjLoadListener implements TTAdNative.RewardVideoAdListener {
        private final CsjPlatform platform;
        private final FallbackListener fallbackListener;
        private final ExtendedCallback extendedCallback;
        private final String advertiseCode;
        private final Activity activity;
        /**
         * Written in onRewardVideoAdLoad and read by the runnable that onRewardVideoCached posts
         * to the UI thread; volatile makes the write visible to that thread.
         */
        private volatile TTRewardVideoAd loadedAd = null;

        public CsjLoadListener(CsjPlatform platform,FallbackListener fallbackListener, ExtendedCallback extendedCallback, String advertiseCode, Activity activity) {
            this.platform = platform;
            this.fallbackListener = fallbackListener;
            this.extendedCallback = extendedCallback;
            this.advertiseCode = advertiseCode;
            this.activity = activity;
        }

        /**
         * Assumes loadedAd is set; its only caller checks that before posting it.
         */
        private void showAd(Activity activity) {
            loadedAd.showRewardVideoAd(activity);
        }

        @Override
        public void onError(int code, String message) {
            AdLog.logInfo("CSJ Video onError:" + code + " message:" + message);
            // In a multi-process app the SDK code is not mapped: the fallback takes over if one
            // was given, otherwise the raw code goes to the callback with no message.
            if (AdUtils.hasMultipleProcesses()) {
                if (fallbackListener != null) {
                    fallbackListener.onComplete();
                } else {
                    extendedCallback.onError(new ErrorMessage(code));
                }
                return;
            }
            // NetworkErrorMapper decides the route. For example, a mapped errorCode of 0 with a
            // fallback present calls only fallbackListener.onComplete, and the callback hears
            // nothing. Any value other than 0 or 1 leads to no call at all.
            ErrorMessage errorMessage = NetworkErrorMapper.toErrorMessage(code);
            int errorCode = errorMessage.errorCode;
            // 1: report the error; 0: hand over to the fallback listener if present
            if (errorCode == 1) {
                if (extendedCallback != null) {
                    extendedCallback.onError(new ErrorMessage(code, errorMessage.message));
                }
            } else if (errorCode == 0) {
                if (fallbackListener != null) {
                    fallbackListener.onComplete();
                } else {
                    extendedCallback.onError(new ErrorMessage(code, errorMessage.message));
                }
            }
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            AdLog.logInfo("CSJ Video onRewardVideoAdLoad");
            // Must be stored before caching finishes, because onRewardVideoCached shows only when
            // this listener's ad is set.
            loadedAd = ad;
            ad.setRewardAdInteractionListener(new CsjInteractionListener(this));
        }

        @Override
        public void onRewardVideoCached() {
            AdLog.logInfo("CSJ Video onRewardVideoCached");
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            AdLog.logInfo("CSJ Video onRewardVideoCached Object");
            // Showing is skipped when no ad was stored. The show call is posted to the activity's
            // UI thread instead of running in the callback.
            if (loadedAd != null) {
                try {
                    activity.runOnUiThread(() -> showAd(activity));
                } catch (Exception e) {
                    if (extendedCallback != null) {
                        extendedCallback.onError(new ErrorMessage(18007, e.toString()));
                    }
                }
            }
        }

        /**
         * Turns SDK playback events into ExtendedCallback calls tagged with this platform's ad
         * type: show goes to onAction, bar click to onCodeReceived, close to onStatus.
         */
        public class CsjInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
            private final CsjLoadListener loadListener;

            public CsjInteractionListener(CsjLoadListener loadListener) {
                this.loadListener = loadListener;
            }

            @Override
            public void onAdShow() {
                AdLog.logInfo("CSJ Video onAdShow");
                if (loadListener.extendedCallback != null) {
                    loadListener.extendedCallback.onAction(platform.getAdType());
                }
            }

            @Override
            public void onAdVideoBarClick() {
                AdLog.logInfo("CSJ Video onAdVideoBarClick");
                if (loadListener.extendedCallback != null) {
                    loadListener.extendedCallback.onCodeReceived(platform.getAdType());
                }
            }

            @Override
            public void onAdClose() {
                AdLog.logInfo("CSJ Video onAdClose");
                if (loadListener.extendedCallback != null) {
                    loadListener.extendedCallback.onStatus(platform.getAdType());
                }
            }

            @Override
            public void onVideoComplete() {
                // Completion and skipping only log; the reward is decided in onRewardVerify.
                AdLog.logInfo("CSJ Video onVideoComplete");
            }

            @Override
            public void onVideoError() {
                AdLog.logInfo("CSJ Video onVideoError");
                // A playback failure reports the fixed code 18004 and never reaches the fallback
                // listener.
                if (loadListener.extendedCallback != null) {
                    loadListener.extendedCallback.onError(new ErrorMessage(18004, "视频播放错误"));
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                AdLog.logInfo("CSJ Video onRewardVerify");
                if (loadListener.extendedCallback != null) {
                    loadListener.extendedCallback.onResult(rewardVerify, advertiseCode);
                }
            }

            @Override
            public void onSkippedVideo() {
                AdLog.logInfo("CSJ Video onSkippedVideo");
            }
        }

    }

    @Override
    public void init(Application context, AdConfigSpec.PlatformConfig platform, boolean allowNotify) throws Exception {
        // Base init runs first. csjAvailable becomes true only in the success callback, which with
        // asyncInit may arrive after this method returns.
        super.init(context, platform, allowNotify);
        // All flags are fixed except the direct download network type, which is set to 4 only when
        // allowNotify is false; allowShowNotify stays true either way.
        TTAdConfig.Builder builder = new TTAdConfig
                .Builder();
        builder.appId(platform.appId);
        builder.useTextureView(true);
        builder.appName(platform.appName);
        builder.titleBarTheme(1);
        builder.allowShowNotify(true);
        builder.supportMultiProcess(true);
        builder.asyncInit(true);
        builder.customController(new CsjCustomController());
        if (!allowNotify) {
            builder.directDownloadNetworkType(4);
        }
        TTAdSdk.init(context, builder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                AdConfig.csjAvailable = true;
            }

            @Override
            public void fail(int code, String message) {
                // Failure only logs. csjAvailable keeps its previous value, and no exception
                // reaches the caller of init.
                AdLog.logError("platform " + getAdType() + " init fail:" + code + ":" + message);
            }
        });
    }

    /**
     * Every callback in this file and the init failure log report this value.
     */
    @Override
    public int getAdType() {
        return 0;
    }
}
