/*
 * Wraps the Oneway rewarded-video SDK as a lazily created singleton loader. init configures the
 * SDK with the platform app id and raises AdConfig.wwAvailable. doLoad builds a fresh OWRewardedAd
 * for a randomly drawn video id and starts loading it. The listener shows the ad as soon as it is
 * ready and maps SDK events onto the ExtendedCallback: show to onAction, click to onCodeReceived,
 * close to onStatus and finish to onResult. Load errors are routed to the fallback or to onError.
 */
package ad.reward.oneway;

import android.app.Activity;
import android.app.Application;

import app.callback.ExtendedCallback;
import cyberen.config.AdConfigSpec;
import app.error.AdConfig;
import app.error.AdLoader;
import app.error.DefaultErrorMapper;
import app.error.ErrorMessage;
import cyberen.callback.ad.FallbackListener;
import cyberen.util.AdLog;
import cyberen.util.AdUtils;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OnewaySdk;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewayRewardVideoAdapter extends AdLoader {

    /**
     * Volatile, so that the unlocked first null check in getInstance sees an adapter that another
     * thread has fully built.
     */
    public static volatile OnewayRewardVideoAdapter instance = null;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check inside it stops two racing threads from each creating one.
     */
    public static OnewayRewardVideoAdapter getInstance() {
        if (instance == null) {
            synchronized (OnewayRewardVideoAdapter.class) {
                if (instance == null) {
                    instance = new OnewayRewardVideoAdapter();
                }
            }
        }
        return instance;
    }

    /**
     * Replaced on every doLoad. The listener reads this field, not a local, so a ready event shows
     * whichever ad was created last.
     */
    public OWRewardedAd rewardVideoAd;


    @Override
    public void doLoad(final Activity activity, final String adId, final ExtendedCallback callback, final FallbackListener fallback) {
        AdLog.logInfo("WW Video start");
        // One id is drawn at random from config.videoIds for each load. adId is never sent to the
        // SDK and is only echoed back in onResult.
        rewardVideoAd = new OWRewardedAd(activity, AdUtils.pickRandom(config.videoIds), new OWRewardedAdListener() {
            @Override
            public void onAdReady() {
                AdLog.logInfo("WW Video onAdReady");
                if (rewardVideoAd != null)
                    rewardVideoAd.show(activity);
            }

            @Override
            public void onSdkError(OnewaySdkError error, String message) {
                AdLog.logInfo("WW Video onSdkError:" + error + ":" + message);
                // The SDK error enum is only logged. Every error is reported under the fixed code
                // 10000, with the SDK message as its text.
                if (AdUtils.hasMultipleProcesses()) {
                    // With several processes the mapper is skipped. The fallback is preferred, and
                    // without one, onError gets the bare code without the SDK message.
                    if (fallback != null) {
                        fallback.onComplete();
                    } else {
                        callback.onError(new ErrorMessage(10000));
                    }
                } else {
                    // The mapper always sees the fixed code 10000, so the SDK error never affects
                    // which branch runs. errorCode 1 reports the error, 0 prefers the fallback,
                    // and any other value reports nothing.
                    ErrorMessage msg = DefaultErrorMapper.toErrorMessage(10000);
                    if (msg.errorCode == 1) {
                        if (callback != null)
                            callback.onError(new ErrorMessage(10000, message));
                    } else if (msg.errorCode == 0) {
                        if (fallback != null) {
                            fallback.onComplete();
                        } else {
                            callback.onError(new ErrorMessage(10000, message));
                        }
                    }
                }
            }

            @Override
            public void onAdClose(String s, OnewayAdCloseType onewayAdCloseType) {
                AdLog.logInfo("WW Video onAdClose");
                if (callback != null)
                    callback.onStatus(getAdType());
            }

            @Override
            public void onAdFinish(String placementId, OnewayAdCloseType adCloseType, String extras) {
                AdLog.logInfo("WW Video onAdFinish");
                // The reward is reported as true on finish only when the video was completed.
                if (callback != null)
                    callback.onResult(adCloseType == OnewayAdCloseType.COMPLETED, adId);
            }

            @Override
            public void onAdClick(String s) {
                AdLog.logInfo("WW Video onAdClick");
                if (callback != null)
                    callback.onCodeReceived(getAdType());
            }

            @Override
            public void onAdShow(String s) {
                AdLog.logInfo("WW Video onAdShow");
                if (callback != null)
                    callback.onAction(getAdType());
            }
        });
        rewardVideoAd.loadAd();
    }


    @Override
    public void init(Application app, AdConfigSpec.PlatformConfig config, boolean initial) throws Exception {
        super.init(app, config, initial);
        OnewaySdk.configure(app, config.appId);
        // The SDK debug mode follows the global AdConfig.debug at the time init runs.
        OnewaySdk.setDebugMode(AdConfig.debug);
        // The flag is raised only after both SDK calls return. If either throws, it stays unset.
        AdConfig.wwAvailable = true;
    }

    @Override
    public int getAdType() {
        // platform type code
        return 2;
    }
}
