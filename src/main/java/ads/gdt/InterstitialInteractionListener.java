package ads.gdt;

import com.kwad.sdk.api.KsInterstitialAd;

/**
 * Relays only click, show and close events for the interstitial shown by InterstitialLoadListener.
 * Each is posted to the UI thread as its own task, and the task reads the trace id, channel and
 * AdListener through loadListener. Page dismiss, skip and all video events are received but
 * ignored, so a video error reaches neither callback.
 */
public class InterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {
    @Override
    public void onAdClicked() {
        loadListener.activity.runOnUiThread(new InterstitialClickTask(this));
    }

    @Override
    public void onAdShow() {
        loadListener.activity.runOnUiThread(new InterstitialShowTask(this));
    }

    @Override
    public void onAdClosed() {
        this.loadListener.activity.runOnUiThread(new InterstitialCloseTask(this));
    }

    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onSkippedAd() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
    }

    public final InterstitialLoadListener loadListener;

    public InterstitialInteractionListener(final InterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
