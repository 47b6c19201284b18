/*
 * Receives the result of KsAdManager.loadSplashAd. It turns a loaded splash ad into a view wired
 * to a SplashInteractionListener, tracks the request success and adds the view to the container
 * the caller gave. A null ad and SDK errors both end in SplashErrorTask on the UI thread.
 */
package ads.gdt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;

public class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {
    public final String traceId;
    public final String adChannel;
    public final Activity activity;

    @Override
    public void onError(final int code, final String message) {
        activity.runOnUiThread(new SplashErrorTask(this,code,message));
    }

    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        if (ksSplashScreenAd == null) {
            // A null ad is treated as an SDK error with code -1 and message "no splash ad".
            onError(-1, "no splash ad");
            return;
        }
// 获取开屏广告View方式
        View splashView = ksSplashScreenAd.getView(activity, new SplashInteractionListener(this));
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/request_success", activity, traceId, adChannel, 0, "kuaishou");
        // Adding the view is the only step on success. adListener hears nothing until the SDK
        // reports that the show has started.
        container.addView(splashView);
    }

    public final AdListener adListener;
    public final AdEventListener2 eventListener;
    public final ViewGroup container;

    public SplashLoadListener(KsAdManager ksAdManager, Activity activity, String traceId, String adChannel, AdListener adListener, AdEventListener2 adEventListener, ViewGroup container) {
        this.activity = activity;
        this.traceId = traceId;
        this.adChannel = adChannel;
        this.adListener = adListener;
        this.eventListener = adEventListener;
        this.container = container;
    }
}
