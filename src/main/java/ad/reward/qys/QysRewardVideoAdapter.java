/*
 * Wraps the QYSdk rewarded-video SDK as a lazily created singleton loader. init starts the SDK
 * with the platform app id, passes AdConfig.oaid on API 29 and later, and raises
 * AdConfig.qysAvailable. doLoad builds a new QYRewardVideoAd for a randomly drawn video id and
 * loads it. The listener shows the ad once it loads and maps SDK events onto the ExtendedCallback
 * with platform code 5. Load errors go to the fallback or to onError through SignErrorMapper.
 */
package ad.reward.qys;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.calsator.libs.QYSdk;
import com.calsator.libs.open.QYRewardVideoAd;
import com.calsator.libs.open.QYRewardVideoListener;

import app.callback.ExtendedCallback;
import cyberen.config.AdConfigSpec;
import app.error.AdConfig;
import app.error.AdLoader;
import app.error.ErrorMessage;
import app.error.SignErrorMapper;
import cyberen.callback.ad.FallbackListener;
import cyberen.util.AdLog;
import cyberen.util.AdUtils;

public class QysRewardVideoAdapter extends AdLoader {

    public static volatile QysRewardVideoAdapter instance = null;

    /**
     * Double-checked locking on the class object. The volatile field lets the unlocked first check
     * see a completed instance.
     */
    public static QysRewardVideoAdapter getInstance() {
        if (instance == null) {
            synchronized (QysRewardVideoAdapter.class) {
                if (instance == null) {
                    instance = new QysRewardVideoAdapter();
                }
            }
        }
        return instance;
    }

    /**
     * Overwritten by each doLoad. The listener reads this field, so a success event shows the most
     * recently created ad.
     */
    public QYRewardVideoAd rewardVideoAd;


    @Override
    public void doLoad(final Activity activity, final String adId, final ExtendedCallback callback, final FallbackListener fallback) {
        AdLog.logInfo("Qys rewardVideo Start");
        // The video id comes from the inherited config, so init must run before doLoad.
        rewardVideoAd = new QYRewardVideoAd(activity, AdUtils.pickRandom(config.videoIds), new QYRewardVideoListener() {


            @Override
            public void onAdSuccess() {  //广告加载成功时调用
                AdLog.logInfo("Qys rewardVideo onAdSuccess");
                // Display starts from the load-success event, and playback start is reported
                // separately through onAdReady.
                if (rewardVideoAd != null)
                    rewardVideoAd.showAd();
            }

            @Override
            public void onAdReady() {    //视频加载完成，即将播放
                AdLog.logInfo("Qys rewardVideo onAdReady");
                if (callback != null)
                    callback.onAction(getAdType());
            }

            @Override
            public void onAdClick() {  //广告点击时调用
                AdLog.logInfo("Qys rewardVideo onAdClick");
                if (callback != null)
                    callback.onCodeReceived(getAdType());
            }

            @Override
            public void onAdReward() {  //视频播放完成获得奖励时调用
                AdLog.logInfo("Qys rewardVideo onAdReward");
                // This is the only place a result is sent, and it is always true. No path in this
                // adapter reports a false reward.
                if (callback != null)
                    callback.onResult(true, adId);
            }

            @Override
            public void onAdVideoCompletion() {  //视频播放到结尾时调用
                // Reaching the end of the video is only logged. The reward event is what produces
                // the result.
                AdLog.logInfo("Qys rewardVideo onAdVideoCompletion");
            }

            @Override
            public void onAdClose() {  //点击关闭时调用
                AdLog.logInfo("Qys rewardVideo onAdClose");
                if (callback != null)
                    callback.onStatus(getAdType());
            }

            @Override
            public void onAdError(int errorId, String errorMsg) {  //广告拉取失败时调用
                AdLog.logInfo("Qys rewardVideo onAdError:" + errorId + ":" + errorMsg);
                // With several processes the mapper is skipped. The fallback is preferred, or else
                // onError gets the SDK id with no text.
                if (AdUtils.hasMultipleProcesses()) {
                    if (fallback != null) {
                        fallback.onComplete();
                    } else {
                        callback.onError(new ErrorMessage(errorId));
                    }
                } else {
                    // The SDK id is mapped and kept in the reported error, and the mapper's text
                    // replaces errorMsg. For example, errorCode 1 reports the error, 0 prefers the
                    // fallback, and any other value reports nothing.
                    ErrorMessage msg = SignErrorMapper.toErrorMessage(errorId);
                    if (msg.errorCode == 1) {
                        if (callback != null)
                            callback.onError(new ErrorMessage(errorId, msg.message));
                    } else if (msg.errorCode == 0) {
                        if (fallback != null) {
                            fallback.onComplete();
                        } else {
                            callback.onError(new ErrorMessage(errorId, msg.message));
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
        QYSdk.init(app, config.appId);
        // The oaid is handed to the SDK only on API level 29 and above. On older devices the call
        // is skipped.
        if (Build.VERSION.SDK_INT >= 29) {
            QYSdk.setOaid(AdConfig.oaid);
        }
        AdConfig.qysAvailable = true;
    }

    @Override
    public int getAdType() {
        // platform type code
        return 5;
    }
}
