/*
 * Retries an ad load on one provider, chosen by number, until a try budget runs out. Each
 * loadPlatform call spends one try and passes the provider a lambda that, if run, calls
 * loadPlatform again on the same object, so every attempt draws on one counter. AdSdk creates one
 * task per show* call, with AdConfig.retryCount tries.
 */
package adsdk.init;

import android.app.Activity;

import app.callback.ExtendedCallback;
import app.error.ErrorHandlerBase;
import app.error.ErrorMessage;
import app.ad.csj.CsjPlatform;
import app.ad.ks.KsPlatform;
import ad.reward.oneway.OnewayRewardVideoAdapter;
import ad.reward.qys.QysRewardVideoAdapter;
import ad.reward.sigmob.SigMobRewardVideoAdapter;
import cyberen.provider.ylh.YlhPlatform;

public class PlatformTask extends ErrorHandlerBase {
    /**
     * 0 CSJ, 1 YLH, 2 Oneway, 4 SigMob, 5 QYS, 7 KS; any other value reports 18005.
     */
    public final int platformType;
    /**
     * Counts down once per attempt; e.g. a budget of 3 allows three loadAd2 calls, and the fourth
     * call reports 12345. A budget of 0 or less fails at once.
     */
    public int remainingTries;

    /**
     * All six retry methods only re-enter loadPlatform, so the retry shares this task's counter.
     */
    private void retryCsj(Activity activity, String adId, ExtendedCallback callback) {
        loadPlatform(activity, adId, callback);
    }

    private void retryYlh(Activity activity, String adId, ExtendedCallback callback) {
        loadPlatform(activity, adId, callback);
    }

    private void retryWw(Activity activity, String adId, ExtendedCallback callback) {
        loadPlatform(activity, adId, callback);
    }

    private void retrySigMob(Activity activity, String adId, ExtendedCallback callback) {
        loadPlatform(activity, adId, callback);
    }

    private void retryQys(Activity activity, String adId, ExtendedCallback callback) {
        loadPlatform(activity, adId, callback);
    }

    private void retryKs(Activity activity, String adId, ExtendedCallback callback) {
        loadPlatform(activity, adId, callback);
    }

    public PlatformTask(int platformType, int remainingTries) {
        this.platformType = platformType;
        this.remainingTries = remainingTries;
    }



    public void loadPlatform(Activity activity, String adId, ExtendedCallback callback) {
        if (remainingTries > 0) {
            // Decremented before the switch, so an unknown platform type also spends a try.
            remainingTries--;

            switch (platformType) {
                case 0:
                    CsjPlatform.getInstance().loadAd2(activity, adId, callback, () -> retryCsj(activity, adId, callback));
                    break;
                case 1:
                    YlhPlatform.getInstance().loadAd2(activity, adId, callback, () -> retryYlh(activity, adId, callback));
                    break;
                case 7:
                    KsPlatform.getInstance().loadAd2(activity, adId, callback, () -> retryKs(activity, adId, callback));
                    break;
                case 2:
                    OnewayRewardVideoAdapter.getInstance().loadAd2(activity, adId, callback, () -> retryWw(activity, adId, callback));
                    break;
                case 4:
                    SigMobRewardVideoAdapter.getInstance().loadAd2(activity, adId, callback, () -> retrySigMob(activity, adId, callback));
                    break;
                case 5:
                    QysRewardVideoAdapter.getInstance().loadAd2(activity, adId, callback, () -> retryQys(activity, adId, callback));
                    break;
                default:
                    callback.onError(new ErrorMessage(18005));
                    break;
            }

        } else {
            if (callback != null) {
                callback.onError(new ErrorMessage(12345, "请联系技术支持"));
            }
        }
    }
}
