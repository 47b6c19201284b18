/*
 * Receives native express SDK callbacks and passes most of them to small Runnable tasks posted
 * with runOnUiThread; each task reads this listener's fields for the activity, ids and listeners.
 * A load first checks that the activity is still alive and the list is not empty, then registers,
 * renders and tags each view before reporting success. Render success goes straight to the view
 * listener without being posted. Leaving the app and overlay events are ignored.
 */
package ads.gdt;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import ad.core.AdViewListener;
import ad.sdk.core.event.AdEventListener2;

import java.util.ArrayList;
import java.util.List;

public class NativeListener implements NativeExpressAD.NativeExpressADListener {

    /**
     * These fields are package-private so that the task classes can read them.
     */
    final GdtAdController controller;
    final Activity activity;
    final AdEventListener2 eventListener;
    final AdViewListener viewListener;
    final String sourceId;
    final String appId;


    public NativeListener(GdtAdController controller, Activity activity, AdEventListener2 eventListener, AdViewListener viewListener, String sourceId, String appId) {
        this.controller = controller;
        this.activity = activity;
        this.eventListener = eventListener;
        this.viewListener = viewListener;
        this.sourceId = sourceId;
        this.appId = appId;
    }


    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A destroyed or finishing activity fails the load at once, skipping the empty-list check
        // and the UI-thread post.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            eventListener.onFailed();
            return;
        }
        if (list == null || list.size() == 0) {
            activity.runOnUiThread(new NoDataTask(this));
            return;
        }
        List<NativeExpressADView> adViews = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            NativeExpressADView nativeExpressADView = list.get(i);
            // Views with pattern type 2 also get a media listener before they render.
            if (nativeExpressADView.getBoundData().getAdPatternType() == 2)
                controller.bindMediaListener(activity, nativeExpressADView, viewListener);
            // Added to the controller's list so destroyAds can destroy the view later.
            controller.expressViews.add(nativeExpressADView);
            nativeExpressADView.render();
            // The tag is the index as a string, "0" for the first view; ClickTask builds its
            // once-only click key from it.
            nativeExpressADView.setTag(i + "");
            adViews.add(nativeExpressADView);
        }
        activity.runOnUiThread(new LoadedTask(this, adViews));
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        activity.runOnUiThread(new RenderFailTask(this, nativeExpressADView));
    }

    @Override
    public void onRenderSuccess(final NativeExpressADView nativeExpressADView) {
        viewListener.onAdRendered(nativeExpressADView);
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        activity.runOnUiThread(new ExposureTask(this, nativeExpressADView));
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        activity.runOnUiThread(new ClickTask(this, nativeExpressADView));
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        activity.runOnUiThread(new CloseTask(this, nativeExpressADView));
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        activity.runOnUiThread(new ErrorTask(this, adError));
    }


}
