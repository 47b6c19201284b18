/*
 * Receives the result of the draw request made by KsAdManager.loadDrawAd2 and hands the loaded ads
 * out to the caller. On success it tracks one request success for the whole batch. It then builds
 * a view for each ad, gives that ad a DrawInteractionListener bound to its view, and passes all
 * views to DrawAdCallback.loadSuccess in list order. Load errors go to DrawErrorTask on the
 * activity's UI thread, which reads this object's public fields for tracking and callbacks.
 */
package ads.gdt;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import ad.core.DrawAdCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DrawLoadListener implements KsLoadManager.DrawAdListener {
    public final AdEventListener2 eventListener;
    public final String traceId;
    public final String adChannel;
    public final Activity activity;

    @Override
    public void onError(final int code, final String message) {
        this.activity.runOnUiThread(new DrawErrorTask(this, code, message));
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        // Null, empty or a null first entry is logged and reported through onFailed.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            Logger.error("showDrawError", "code: K广告数据为空");
            eventListener.onFailed();
            return;
        }
        // Only the first entry is checked above, so a later null entry would still be reached in
        // the loop.
        AdHttpClient.trackEvent("http://track.ad-events.example/track/event/request_success", activity, traceId, adChannel, 6, "kuaishou");
        List<View> viewList = new ArrayList<>();
        for (KsDrawAd ksDrawAd : list) {
            View view = ksDrawAd.getDrawView(activity);
            viewList.add(view);
            // Each listener is attached before loadSuccess runs, so every view already has its
            // listener when the caller gets it.
            ksDrawAd.setAdInteractionListener(new DrawInteractionListener(this, view, ksDrawAd));
        }
        callback.loadSuccess(viewList);
    }

    public final DrawAdCallback callback;

    public DrawLoadListener(KsAdManager ksAdManager, Activity activity, String traceId, String adChannel, DrawAdCallback callback, AdEventListener2 adEventListener) {
        this.activity = activity;
        this.traceId = traceId;
        this.adChannel = adChannel;
        this.callback = callback;
        this.eventListener = adEventListener;
    }
}
