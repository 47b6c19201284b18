/*
 * Receives the result of KsAdManager.loadFullScreenVideoAd2. On success it tracks the request
 * success and stores the first ad in the manager's fullScreenVideoAd, where showFullScreenVideo
 * finds it later. It then attaches a FullScreenInteractionListener, records the channel as loaded
 * and calls FullScreenCallback.onLoad. Failures, including an empty list, end in
 * FullScreenErrorTask on the UI thread.
 */
package ads.gdt;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.SpStore;

import java.util.List;

public class FullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    public final AdEventListener2 eventListener;
    public final String traceId;
    public final String adChannel;
    public final KsAdManager adManager;
    public final Activity activity;

    @Override
    public void onError(final int code, final String message) {
        this.activity.runOnUiThread(new FullScreenErrorTask(this, code, message));
    }

    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
        // A null or empty list is reported through the error path.
        if (adList != null && adList.size() > 0) {
            AdHttpClient.trackEvent("http://track.ad-events.example/track/event/request_success", activity, traceId, adChannel, 3, "kuaishou");
            // Ads after the first are dropped, and this load replaces any earlier ad that was
            // never shown.
            KsAdManager.setFullScreenVideoAd(adManager, adList.get(0));//先暂时用list第一个
            // The ad is read back from the manager, so the listener goes on the same object that
            // was just stored.
            KsAdManager.getFullScreenVideoAd(adManager).setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
            // The key is the channel plus "_load"; for channel "home" it is "home_load".
            SpStore.saveIntegration(activity, adChannel + "_load", "kuaishou");
            // onLoad comes last, so a caller that shows the ad from inside it finds the ad stored
            // and its listener attached.
            callback.onLoad();

        } else {
            // This goes through onError, so the empty case is tracked and reported exactly like an
            // SDK error with code -1.
            onError(-1, "empty ad list");
        }
    }

    public final FullScreenCallback callback;

    public FullScreenLoadListener(KsAdManager ksAdManager, Activity activity, String traceId, String adChannel, FullScreenCallback callback, AdEventListener2 adEventListener) {
        this.adManager = ksAdManager;
        this.activity = activity;
        this.traceId = traceId;
        this.adChannel = adChannel;
        this.callback = callback;
        this.eventListener = adEventListener;
    }
}
