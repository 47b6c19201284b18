/*
 * Wraps the WindAds rewarded-video SDK as a lazily created singleton loader. init starts the
 * shared WindAds instance with the platform app id and key and raises AdConfig.sigMobAvailable.
 * doLoad builds a request, attaches a listener to a new WindRewardedVideoAd and loads it. The
 * listener shows the ad once it is loaded and ready, and maps SDK events onto the ExtendedCallback
 * with platform code 4. Load failures pass through SplashAdErrorMapper to the fallback or to
 * onError, while playback failures go directly to onError.
 */
package ad.reward.sigmob;

import android.app.Activity;
import android.app.Application;

import com.wind.windad.WindAdError;
import com.wind.windad.WindAdOptions;
import com.wind.windad.WindAds;
import com.wind.windad.rewardedVideo.WindRewardAdRequest;
import com.wind.windad.rewardedVideo.WindRewardInfo;
import com.wind.windad.rewardedVideo.WindRewardedVideoAd;
import com.wind.windad.rewardedVideo.WindRewardedVideoAdListener;

import app.callback.ExtendedCallback;
import cyberen.config.AdConfigSpec;
import app.error.AdConfig;
import app.error.AdLoader;
import app.error.ErrorMessage;
import app.error.SplashAdErrorMapper;
import cyberen.callback.ad.FallbackListener;
import cyberen.util.AdLog;
import cyberen.util.AdUtils;

public class SigMobRewardVideoAdapter extends AdLoader {
    public static volatile SigMobRewardVideoAdapter instance = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a finished instance,
     * and the locked recheck prevents a second construction.
     */
    public static SigMobRewardVideoAdapter getInstance() {
        if (instance == null) {
            synchronized (SigMobRewardVideoAdapter.class) {
                if (instance == null) {
                    instance = new SigMobRewardVideoAdapter();
                }
            }
        }
        return instance;
    }

    /**
     * Replaced by each doLoad. The listener reads this field, so load success shows the most
     * recently created ad.
     */
    public WindRewardedVideoAd rewardVideoAd;

    @Override
    public void doLoad(final Activity activity, final String adId, final ExtendedCallback callback, final FallbackListener fallback) {
        AdLog.logInfo("SigMob RewardVideo Start");
        // The id drawn from config.videoIds goes into the request's first slot, and adId goes
        // into the second.
        String appId = AdUtils.pickRandom(config.videoIds);
        WindRewardAdRequest request = new WindRewardAdRequest(appId, adId, null);
        rewardVideoAd = new WindRewardedVideoAd(activity, request);
        rewardVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                AdLog.logInfo("SigMob RewardVideo onVideoAdLoadSuccess");
                try {
                    // Readiness is checked again before showing. Any exception from show is only
                    // printed, so a failed show reaches neither the callback nor the fallback.
                    if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                        rewardVideoAd.show(activity, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {
                // Preload outcomes are only logged. Neither success nor failure triggers showing
                // or error routing.
                AdLog.logInfo("SigMob RewardVideo onVideoAdPreLoadSuccess");
            }

            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                AdLog.logInfo("SigMob RewardVideo onVideoAdPreLoadFail");
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                AdLog.logInfo("SigMob RewardVideo onVideoAdPlayStart");
                if (callback != null)
                    callback.onAction(getAdType());
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
                // Play end is only logged, because the reward result waits for the close event and
                // its completion flag.
                AdLog.logInfo("SigMob RewardVideo onVideoAdPlayEnd");
            }

            @Override
            public void onVideoAdPlayError(WindAdError error, String placementId) {
                AdLog.logInfo("SigMob RewardVideo onVideoAdPlayError");
                // Playback errors bypass both the mapper and the fallback, and report the SDK's
                // own code and message.
                if (callback != null)
                    callback.onError(new ErrorMessage(error.getErrorCode(), error.getMessage()));
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                AdLog.logInfo("SigMob RewardVideo onVideoAdClicked");
                if (callback != null)
                    callback.onCodeReceived(getAdType());
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo info, String placementId) {
                AdLog.logInfo("SigMob RewardVideo onVideoAdClosed");
                if (callback != null) {
                    // The reward result comes from the SDK's completion flag. It
                    // is sent before the close status, so callers see the result before the close.
                    callback.onResult(info.isComplete(), adId);
                    callback.onStatus(getAdType());
                }
            }

            @Override
            public void onVideoAdLoadError(WindAdError error, String placementId) {
                AdLog.logInfo("SigMob RewardVideo onVideoAdLoadError:" + error.toString());
                // With several processes the mapper is skipped. The fallback is preferred, or else
                // onError gets the SDK code with no message.
                if (AdUtils.hasMultipleProcesses()) {
                    if (fallback != null) {
                        fallback.onComplete();
                    } else {
                        callback.onError(new ErrorMessage(error.getErrorCode()));
                    }
                } else {
                    // The SDK code is mapped and kept in the reported error, with the mapper's
                    // text as the message. errorCode 1 reports the error, 0 prefers the fallback,
                    // and any other value reports nothing.
                    ErrorMessage msg = SplashAdErrorMapper.toErrorMessage(error.getErrorCode());
                    if (msg.errorCode == 1) {
                        if (callback != null)
                            callback.onError(new ErrorMessage(error.getErrorCode(), msg.message));
                    } else if (msg.errorCode == 0) {
                        if (fallback != null) {
                            fallback.onComplete();
                        } else {
                            callback.onError(new ErrorMessage(error.getErrorCode(), msg.message));
                        }
                    }
                }

            }
        });

        rewardVideoAd.loadAd();
    }


    @Override
    public void init(Application app, AdConfigSpec.PlatformConfig config, boolean initial) throws Exception {
        super.init(app, config, initial);
        // The options carry the app id and key from the config passed in. If this call throws, the
        // availability flag stays unset.
        WindAds.sharedAds().startWithOptions(app, new WindAdOptions(config.appId, config.appKey, false));
        AdConfig.sigMobAvailable = true;
    }

    @Override
    public int getAdType() {
        // platform type code
        return 4;
    }
}
