/*
 * Bridges one feed ad's interaction callbacks to the UI thread. KsAdManager.bindFeedAdListener
 * creates one per ad with that ad's view, trace id and channel. Each callback posts a
 * FeedClickTask, FeedShowTask or FeedCloseTask, and the task reads these public fields to track
 * the event and notify the AdViewListener.
 */
package ads.gdt;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

import ad.core.AdViewListener;

public class FeedInteractionListener implements KsFeedAd.AdInteractionListener {
    @Override
    public void onAdClicked() {
        this.activity.runOnUiThread(new FeedClickTask(this));
    }

    @Override
    public void onAdShow() {
        this.activity.runOnUiThread(new FeedShowTask(this));
    }

    @Override
    public void onDislikeClicked() {
        this.activity.runOnUiThread(new FeedCloseTask(this));
    }

    public final Activity activity;
    public final String traceId;
    public final View view;
    public final String adChannel;
    public final AdViewListener listener;

    public FeedInteractionListener(final KsAdManager ksAdManager, final Activity activity, final String traceId, final View view, final String adChannel, final AdViewListener listener) {
        this.activity = activity;
        this.traceId = traceId;
        this.view = view;
        this.adChannel = adChannel;
        this.listener = listener;
    }
}
