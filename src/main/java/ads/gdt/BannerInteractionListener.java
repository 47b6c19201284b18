/*
 * Receives a rendered banner's click, show and render callbacks from the SDK and turns each into a
 * task posted to the activity's UI thread. The tasks read this object's fields directly. Render
 * success is the only callback that first checks the activity. If the activity is finishing or
 * destroyed, it calls onFailed in the SDK's calling thread and adds no view.
 */
package ads.gdt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;

class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final AdListener listener;
    final ViewGroup container;
    Activity activity;
    final String key;
    final String scene;
    /**
     * Used only to report failures. Clicks and shows go to the AdListener instead.
     */
    AdEventListener2 eventListener;

    public BannerInteractionListener(ChuanshanjiaAdProvider provider,Activity activity, String key, String scene, AdListener listener,  AdEventListener2 eventListener2, ViewGroup adView) {
        this.activity=activity;
        this.key = key;
        this.scene = scene;
        this.listener = listener;
        eventListener = eventListener2;
        container = adView;
    }

    @Override
    public void onAdClicked(View view, int i) {
        activity.runOnUiThread(new BannerClickTask(this));
    }

    @Override
    public void onAdShow(View view, int i) {
        activity.runOnUiThread(new BannerShowTask(this));
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        activity.runOnUiThread(new BannerRenderErrorTask(this,code,message));
    }

    @Override
    public void onRenderSuccess(View view, float widthDp, float heightDp) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            eventListener.onFailed();
            return;
        }
        activity.runOnUiThread(new BannerRenderSuccessTask(this,view));
    }
}
