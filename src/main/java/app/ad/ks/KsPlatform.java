/*
 * Loads rewarded video ads through the KS SDK and shows them as soon as they arrive. Failures are
 * routed either to a FallbackListener or to the app's ExtendedCallback. init starts the SDK with
 * the app id, name, notification and debug flags. doLoad builds a scene from a randomly chosen
 * configured video id and registers a KsLoadListener. The first enabled ad returned gets a
 * KsInteractionListener and is shown in the requesting activity, and load and playback errors
 * share the same multi-process check and ApiErrorMapper routing.
 */
package app.ad.ks;

import android.app.Activity;
import android.app.Application;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import app.callback.ExtendedCallback;
import cyberen.config.AdConfigSpec;
import app.error.AdConfig;
import app.error.AdLoader;
import app.error.ApiErrorMapper;
import app.error.ErrorMessage;
import cyberen.callback.ad.FallbackListener;
import cyberen.util.AdLog;
import cyberen.util.AdUtils;

import java.util.List;

/**
 * Shared loader for ad type 7, reached through the double-checked getInstance below.
 */
public class KsPlatform extends AdLoader {
    public static volatile KsPlatform instance;

    public static KsPlatform getInstance() {
        if (instance == null) {
            synchronized (KsPlatform.class) {
                if (instance == null) {
                    instance = new KsPlatform();
                }
            }
        }
        return instance;
    }

    @Override
    public void doLoad(final Activity activity, final String advertiseCode, final ExtendedCallback extendedCallback, final FallbackListener fallbackListener) {
        AdLog.logInfo("KS RewardVideo Start");
        // Each configured video id must parse as a decimal long. A non-numeric id makes parseLong
        // throw here, before any request is made and before any callback is called.
        KsScene scene = new KsScene.Builder(Long.parseLong(AdUtils.pickRandom(config.videoIds))).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadListener(this,fallbackListener, extendedCallback, advertiseCode, activity));
    }

    /**
     * A new listener is created for each load, so each request keeps its own callbacks and
     * advertiseCode. It holds no ad reference because the ad is shown in the same callback that
     * delivers it.
     */
    public class KsLoadListener implements KsLoadManager.RewardVideoAdListener {
        private final KsPlatform platform;
        private final FallbackListener fallbackListener;
        private final ExtendedCallback extendedCallback;
        private final String advertiseCode;
        private final Activity activity;

        public KsLoadListener(KsPlatform platform,FallbackListener fallbackListener, ExtendedCallback extendedCallback, String advertiseCode, Activity activity) {
            this.platform = platform;
            this.fallbackListener = fallbackListener;
            this.extendedCallback = extendedCallback;
            this.advertiseCode = advertiseCode;
            this.activity = activity;
        }

        @Override
        public void onError(int code, String message) {
            AdLog.logInfo("KS Video onError:" + code + " message:" + message);
            // In a multi-process app mapping is skipped: the fallback is preferred, otherwise the
            // bare code goes to the callback without a message.
            if (AdUtils.hasMultipleProcesses()) {
                if (fallbackListener != null) {
                    fallbackListener.onComplete();
                } else {
                    extendedCallback.onError(new ErrorMessage(code));
                }
                return;
            }
            // ApiErrorMapper decides the route. A code mapped to errorCode 1 is reported with the
            // mapper's message even when a fallback exists, errorCode 0 prefers the fallback, and
            // any other value produces no call.
            ErrorMessage errorMessage = ApiErrorMapper.toErrorMessage(code);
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
        public void onRequestResult(int adNumber) {
            // Only logs adNumber; the ads themselves arrive in onRewardVideoAdLoad.
            AdLog.logInfo("KS RewardVideo onRequestResult:" + adNumber);
        }

        @Override
        public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
            AdLog.logInfo("KS RewardVideo onRewardVideoAdLoad");
            // A null or empty list is treated as a missing ad.
            KsRewardVideoAd ad = (list == null || list.size() == 0) ? null : list.get(0);
            // An ad that is present but reports isAdEnable as false takes the same no-ad path as
            // an empty list, with code 67890.
            if (ad == null || !ad.isAdEnable()) {
                AdLog.logInfo("KS Video No AD");
                if (AdUtils.hasMultipleProcesses()) {
                    if (fallbackListener != null) {
                        fallbackListener.onComplete();
                    } else {
                        extendedCallback.onError(new ErrorMessage(67890));
                    }
                    return;
                }
                // Outside multi-process mode the no-ad case calls extendedCallback directly with a
                // message and does not consult the fallback listener.
                extendedCallback.onError(new ErrorMessage(67890, "无广告"));
                return;
            }
            // The interaction listener is attached before the show call, and the ad is shown at
            // once in the requesting activity with null as the second argument.
            ad.setRewardAdInteractionListener(new KsInteractionListener(this));
            ad.showRewardVideoAd(activity, null);
        }

        /**
         * Turns playback events into ExtendedCallback calls tagged with ad type 7: start goes to
         * onAction, click to onCodeReceived, dismiss to onStatus, reward to onResult.
         */
        public class KsInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
            private final KsLoadListener loadListener;

            public KsInteractionListener(KsLoadListener loadListener) {
                this.loadListener = loadListener;
            }

            @Override
            public void onAdClicked() {
                AdLog.logInfo("KS RewardVideo onAdClicked");
                if (loadListener.extendedCallback != null) {
                    loadListener.extendedCallback.onCodeReceived(platform.getAdType());
                }
            }

            @Override
            public void onPageDismiss() {
                AdLog.logInfo("KS RewardVideo onPageDismiss");
                if (loadListener.extendedCallback != null) {
                    loadListener.extendedCallback.onStatus(platform.getAdType());
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                AdLog.logInfo("KS RewardVideo onVideoPlayError：" + code + ":" + extra);
                // Playback errors use the player's code with the same multi-process and
                // ApiErrorMapper routing as load errors; extra appears only in the log.
                if (AdUtils.hasMultipleProcesses()) {
                    if (loadListener.fallbackListener != null) {
                        loadListener.fallbackListener.onComplete();
                    } else {
                        loadListener.extendedCallback.onError(new ErrorMessage(code));
                    }
                    return;
                }
                ErrorMessage errorMessage = ApiErrorMapper.toErrorMessage(code);
                int errorCode = errorMessage.errorCode;
                if (errorCode == 1) {
                    if (loadListener.extendedCallback != null) {
                        loadListener.extendedCallback.onError(new ErrorMessage(code, errorMessage.message));
                    }
                } else if (errorCode == 0) {
                    if (loadListener.fallbackListener != null) {
                        loadListener.fallbackListener.onComplete();
                    } else {
                        loadListener.extendedCallback.onError(new ErrorMessage(code, errorMessage.message));
                    }
                }
            }

            @Override
            public void onVideoPlayEnd() {
                // End of playback only logs; the reward arrives through onRewardVerify.
                AdLog.logInfo("KS RewardVideo onVideoPlayEnd");
            }

            @Override
            public void onVideoPlayStart() {
                AdLog.logInfo("KS RewardVideo onVideoPlayStart");
                if (loadListener.extendedCallback != null) {
                    loadListener.extendedCallback.onAction(platform.getAdType());
                }
            }

            @Override
            public void onRewardVerify() {
                AdLog.logInfo("KS RewardVideo onRewardVerify");
                if (loadListener.extendedCallback != null) {
                    // The reward is always reported as verified, and the request's advertiseCode is
                    // passed back.
                    loadListener.extendedCallback.onResult(true, advertiseCode);
                }
            }
        }
    }

    @Override
    public void init(Application context, AdConfigSpec.PlatformConfig platform, boolean allowNotify) throws Exception {
        super.init(context, platform, allowNotify);
        // No init callback is registered, so nothing here sets an availability flag. Notifications
        // follow allowNotify, and debug mode follows AdConfig.debug.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(platform.appId)
                .appName(platform.appName)
                .showNotification(allowNotify)
                .debug(AdConfig.debug)
                .build());
    }

    @Override
    public int getAdType() {
        return 7;
    }

}
