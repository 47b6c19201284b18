/*
 * Turns the ad SDK's interaction callbacks for one draw ad into tracking requests and
 * DrawAdCallback events. DrawLoadListener builds one instance per loaded ad and hands it the view
 * it made for that ad, so the click marker lives on that view. Click and impression callbacks
 * fetch the draw view again with getDrawView before passing it on. The video callbacks only relay
 * the play state. All callbacks but the play error run on whatever thread the SDK calls them on;
 * the play error moves to the activity's UI thread.
 */
package ads.gdt;

import android.view.View;

import com.kwad.sdk.api.KsDrawAd;

import ad.sdk.core.net.AdHttpClient;

public class DrawInteractionListener implements KsDrawAd.AdInteractionListener {
    @Override
    public void onAdClicked() {
        // the view's tag marks that the click was already reported
        if (view.getTag() == null) {
            AdHttpClient.trackEvent("http://track.ad-events.example/track/event/click", loadListener.activity, loadListener.traceId, loadListener.adChannel, 6, "kuaishou");
            view.setTag("asdfasfd");
        }
        // Every click reaches the callback, even when the tracking above was skipped.
        loadListener.callback.onClick(ad.getDrawView(loadListener.activity));
    }

    @Override
    public void onAdShow() {
        // Impressions are tracked each time the SDK reports a show, with no once-only guard.
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/imp", this.loadListener.activity, this.loadListener.traceId, this.loadListener.adChannel, 6, "kuaishou");
        loadListener.callback.onAdExposed(ad.getDrawView(loadListener.activity));
    }

    @Override
    public void onVideoPlayStart() {
        loadListener.callback.onVideoAdStartPlay();
    }

    @Override
    public void onVideoPlayEnd() {
        loadListener.callback.onVideoAdComplete();
    }

    @Override
    public void onVideoPlayPause() {
        loadListener.callback.onVideoAdPaused();
    }

    @Override
    public void onVideoPlayResume() {
        loadListener.callback.onVideoAdContinuePlay();
    }

    @Override
    public void onVideoPlayError() {
        this.loadListener.activity.runOnUiThread(new DrawPlayErrorTask(this));
    }

    public final DrawLoadListener loadListener;
    public final View view;
    public final KsDrawAd ad;

    public DrawInteractionListener(final DrawLoadListener loadListener, final View view, final KsDrawAd ad) {
        this.loadListener = loadListener;
        this.view = view;
        this.ad = ad;
    }
}
