package ads.gdt;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * Receives playback and page events for the single full-screen ad that FullScreenLoadListener
 * keeps in KsAdManager. Each handled callback posts its own task to the UI thread of the load's
 * activity. Those tasks reach the trace id, channel and FullScreenCallback through loadListener. A
 * skip posts nothing.
 */
public class FullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    @Override
    public void onAdClicked() {
        this.loadListener.activity.runOnUiThread(new FullScreenClickTask(this));
    }

    @Override
    public void onPageDismiss() {
        this.loadListener.activity.runOnUiThread(new FullScreenDismissTask(this));
    }

    @Override
    public void onVideoPlayError(final int what, final int extra) {
        this.loadListener.activity.runOnUiThread(new FullScreenPlayErrorTask(this, what, extra));
    }

    @Override
    public void onVideoPlayEnd() {
        this.loadListener.activity.runOnUiThread(new FullScreenPlayEndTask(this));
    }

    @Override
    public void onVideoPlayStart() {
        this.loadListener.activity.runOnUiThread(new FullScreenPlayStartTask(this));
    }

    @Override
    public void onSkippedVideo() {
    }

    public final FullScreenLoadListener loadListener;

    public FullScreenInteractionListener(final FullScreenLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
