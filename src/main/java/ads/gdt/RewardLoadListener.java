/*
 * Receives the result of KsAdManager.loadRewardVideoAd2. On success it tracks the request success
 * and stores the first ad in the manager's rewardVideoAd, where showRewardVideo finds it. It then
 * attaches a RewardInteractionListener, records the channel as loaded and calls onLoad. Errors and
 * an empty list end in RewardErrorTask on the UI thread.
 */
package ads.gdt;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.SpStore;

import java.util.List;

public class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final AdEventListener2 eventListener;
    public final String traceId;
    public final String adChannel;
    public final KsAdManager adManager;
    public final Activity activity;

    /**
     * This is copied from isReport in loadRewardVideoAd2 and only RewardPlayStartTask reads it.
     */
    public final boolean reportReward;

    @Override
    public void onError(final int code, final String message) {
        this.activity.runOnUiThread(new RewardErrorTask(this, code, message));
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        // A null or empty list is reported through onError, so callback and eventListener hear of it.
        if (list != null && list.size() > 0) {
            AdHttpClient.trackEvent("http://track.ad-events.example/track/event/request_success", activity, traceId, adChannel, 4, "kuaishou");
            // Ads after the first are dropped, and an earlier ad that was never shown is replaced.
            KsAdManager.setRewardVideoAd(adManager, list.get(0));//先暂时用list第一个
            KsAdManager.getRewardVideoAd(adManager).setRewardAdInteractionListener(new RewardInteractionListener(this));
            // Uses the same "_load" key as the full-screen flow, so for one channel a later reward
            // load overwrites a full-screen record.
            SpStore.saveIntegration(activity, adChannel + "_load", "kuaishou");
            // onLoad comes last, so the ad is already stored and listened to when the caller
            // reacts.
            callback.onLoad();
        } else {
            // Through onError, the empty case is tracked as "-1" and reaches callback.onError as
            // "ks-1".
            onError(-1, "no reward ad returned");
        }
    }

    public final FullScreenCallback callback;

    public RewardLoadListener(KsAdManager ksAdManager, Activity activity, String traceId, String adChannel, FullScreenCallback callback, AdEventListener2 adEventListener, boolean isReport) {
        this.adManager = ksAdManager;
        this.activity = activity;
        this.traceId = traceId;
        this.adChannel = adChannel;
        this.callback = callback;
        this.eventListener = adEventListener;
        this.reportReward = isReport;
    }
}
