/*
 * Receives the result of KsAdManager.loadInterstitialAd2 and shows the ad at once instead of
 * storing it. A finished activity or an empty list only calls eventListener.onFailed, with nothing
 * tracked. SDK errors go to InterstitialErrorTask on the UI thread. On success it tracks the
 * request success, attaches an InterstitialInteractionListener and shows the first ad with sound
 * on.
 */
package ads.gdt;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

import java.util.List;

public class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    public final AdEventListener2 eventListener;
    public final String traceId;
    public final String adChannel;
    public final Activity activity;

    @Override
    public void onError(final int code, final String message) {
        this.activity.runOnUiThread(new InterstitialErrorTask(this, code, message));
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        // This check comes first, so an ad is never shown over a destroyed or finishing activity.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            eventListener.onFailed();
            return;
        }

        if (list == null || list.size() == 0) {
            Logger.error("showInsertError", "code:K" + "  获取广告数量为0");
            eventListener.onFailed();
            return;
        }


        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/request_success", activity, traceId, adChannel, 2, "kuaishou");
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(true)  // 开启视频声音
                .build();
        // The listener is attached before showInterstitialAd, so the show and click events of this
        // display are received.
        list.get(0).setAdInteractionListener(new InterstitialInteractionListener(this));
        // Only the first ad is used, which matches the single ad that loadInterstitialAd2 asks
        // for.
        list.get(0).showInterstitialAd(activity, videoPlayConfig);
    }

    public final AdListener adListener;

    public InterstitialLoadListener(KsAdManager ksAdManager, Activity activity, String traceId, String adChannel, AdListener adListener, AdEventListener2 adEventListener) {
        this.activity = activity;
        this.traceId = traceId;
        this.adChannel = adChannel;
        this.adListener = adListener;
        this.eventListener = adEventListener;
    }
}
