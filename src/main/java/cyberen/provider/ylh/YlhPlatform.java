/*
 * Loads and plays one reward video per doLoad call through the RewardVideoAD SDK, choosing a unit
 * id from config.videoIds. The SDK's listener drives everything: loadAD starts the request,
 * onADLoad shows the ad at once, and the show, click, reward and close events reach the
 * ExtendedCallback as onAction, onCodeReceived, onResult and onStatus, each tagged with ad type 1.
 * Errors go either to callback.onError or, when a fallbackListener is supplied, to its onComplete.
 * init initializes the SDK with the config's appId and sets AdConfig.ylhAvailable.
 */
package cyberen.provider.ylh;

import android.app.Activity;
import android.app.Application;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import cyberen.callback.ad.FallbackListener;
import cyberen.config.AdConfigSpec;
import app.error.AdConfig;
import app.error.AdLoader;
import app.error.ErrorMessage;
import app.error.ServerErrorMapper;
import app.callback.ExtendedCallback;
import cyberen.util.AdLog;
import cyberen.util.AdUtils;

import java.util.Map;

public class YlhPlatform extends AdLoader {
    public static volatile YlhPlatform instance;
    /**
     * Holds the latest request; each doLoad replaces it, and onADLoad shows whichever instance
     * this field holds at that moment.
     */
    public RewardVideoAD rewardVideoAd;

    public static YlhPlatform getInstance() {
        if (instance == null) {
            synchronized (YlhPlatform.class) {
                if (instance == null) {
                    instance = new YlhPlatform();
                }
            }
        }
        return instance;
    }

    @Override
    public void doLoad(final Activity activity, final String advertiseCode, final ExtendedCallback callback, final FallbackListener fallbackListener) {
        AdLog.logInfo("YLH Video Start");
        // pickRandom returns the only id when the list has one entry; otherwise it returns one
        // chosen at random.
        rewardVideoAd = new RewardVideoAD(activity, AdUtils.pickRandom(config.videoIds),
                new RewardVideoADListener() {
                    @Override
                    public void onADExpose() {
                        AdLog.logInfo("YLH Video onADExpose");
                    }

                    @Override
                    public void onADClick() {
                        AdLog.logInfo("YLH Video onADClick");
                        if (callback != null) {
                            callback.onCodeReceived(getAdType());
                        }
                    }

                    @Override
                    public void onADClose() {
                        AdLog.logInfo("YLH Video onADClose");
                        if (callback != null) {
                            callback.onStatus(getAdType());
                        }
                    }

                    @Override
                    public void onADLoad() {
                        AdLog.logInfo("YLH Video onADLoad");
                        // Showing from onADLoad starts playback as soon as loading succeeds, with
                        // no separate show call from the caller.
                        rewardVideoAd.showAD(activity);
                    }

                    @Override
                    public void onADShow() {
                        AdLog.logInfo("YLH Video onADShow");
                        if (callback != null) {
                            callback.onAction(getAdType());
                        }
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        AdLog.logInfo("YLH Video onReward");
                        if (callback != null) {
                            // The reward event carries advertiseCode; when the callback comes from
                            // AdEntryManager.showAd, that code is then sent to ServerApi.getCode.
                            callback.onResult(true, advertiseCode);
                        }
                    }

                    @Override
                    public void onVideoCached() {
                        AdLog.logInfo("YLH Video onVideoCached");
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLog.logInfo("YLH Video onVideoComplete");
                    }

                    @Override
                    public void onError(AdError adError) {
                        AdLog.logInfo("YLH Video onError:" + adError.getErrorCode() + ": " + adError.getErrorMsg());
                        // With two or more known process names the error is not mapped: a supplied
                        // fallbackListener takes over, otherwise only the raw error code is
                        // reported.
                        if (AdUtils.hasMultipleProcesses()) {
                            if (fallbackListener != null) {
                                fallbackListener.onComplete();
                            } else {
                                callback.onError(new ErrorMessage(adError.getErrorCode()));
                            }
                        } else {
                            // category 1 reports the error, category 0 hands over to the fallback first
                            ErrorMessage message = ServerErrorMapper.toErrorMessage(adError.getErrorCode());
                            // The mapped message text is kept, but the SDK's own error code is
                            // reported; a category other than 0 or 1 leads to no callback at all.
                            if (message.errorCode == 1) {
                                if (callback != null) {
                                    callback.onError(new ErrorMessage(adError.getErrorCode(), message.message));
                                }
                            } else if (message.errorCode == 0) {
                                if (fallbackListener != null) {
                                    fallbackListener.onComplete();
                                } else {
                                    callback.onError(new ErrorMessage(adError.getErrorCode(), message.message));
                                }
                            }
                        }
                    }
                });
        // loadAD only starts the request; every later step arrives through the listener above.
        rewardVideoAd.loadAD();
    }

    @Override
    public void init(Application context, AdConfigSpec.PlatformConfig config, boolean multiProcess) throws Exception {
        super.init(context, config, multiProcess);
        GDTADManager.getInstance().initWith(context, config.appId);
        AdConfig.ylhAvailable = true;
    }

    @Override
    public int getAdType() {
        // This value tags every callback event and, through AdEntryManager, the click, show and
        // close tracker counts.
        return 1;
    }
}
