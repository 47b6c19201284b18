/*
 * Receives the result of the feed request made by KsAdManager.loadConfigFeedAd2. A successful
 * batch is tracked once. Each ad's view is then tagged with its index and bound to a
 * FeedInteractionListener through KsAdManager, and the views go to AdViewListener.loadSuccess in
 * list order. Load errors go to FeedErrorTask on the UI thread. An empty result or a finished
 * activity only calls eventListener.onFailed.
 */
package ads.gdt;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import ad.core.AdViewListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class FeedLoadListener implements KsLoadManager.FeedAdListener {
    public final AdEventListener2 eventListener;
    public final String traceId;
    public final String adChannel;
    public final KsAdManager adManager;
    public final Activity activity;

    @Override
    public void onError(int code, String message) {
        this.activity.runOnUiThread(new FeedErrorTask(this, code, message));
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        // This is checked before the list, so no views are built for a destroyed or finishing
        // activity; nothing is tracked or logged here.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            eventListener.onFailed();
            return;
        }
        // Unlike the error path, an empty list is not tracked and the AdViewListener is not told.
        if (list == null || list.size() == 0) {
            Logger.error("showInformationError", "code:K" + "  获取广告数量为0");
            eventListener.onFailed();
            return;
        }
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/request_success", activity, traceId, adChannel, 5, "kuaishou");
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final View view = list.get(i).getFeedView(activity);

            // The tags for three ads are "0", "1" and "2", which keeps FeedClickTask's once-only
            // key distinct for each ad in a trace.
            view.setTag(i + "");
            // Binding comes before loadSuccess, so each view already has its listener when the
            // caller gets it.
            KsAdManager.bindFeedAd(adManager, activity, traceId, adChannel, view, list.get(i), listener);
            viewList.add(view);
        }
        listener.loadSuccess(viewList);
    }

    public final AdViewListener listener;

    public FeedLoadListener(KsAdManager ksAdManager, Activity activity, String traceId, String adChannel, AdViewListener listener, AdEventListener2 adEventListener) {
        this.adManager = ksAdManager;
        this.activity = activity;
        this.traceId = traceId;
        this.adChannel = adChannel;
        this.listener = listener;
        this.eventListener = adEventListener;
    }
}
