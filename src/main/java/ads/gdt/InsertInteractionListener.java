/*
 * Receives the callbacks of one insert ad after InsertLoadListener binds it. For each of click,
 * show, render failure, render success and dismiss, it posts a task to the activity's UI thread.
 * It keeps the ad itself because InsertRenderSuccessTask shows it from here. Render success is
 * checked first against a finishing or destroyed activity; in that case onFailed runs in the SDK's
 * calling thread and nothing is shown.
 */
package ads.gdt;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;

class InsertInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    final AdListener listener;
    Activity activity;
    final String key;
    final String scene;
    /**
     * Used only to report failures.
     */
    AdEventListener2 eventListener;
    TTNativeExpressAd ad;
    public InsertInteractionListener(ChuanshanjiaAdProvider provider,Activity activity, String key, String scene, AdListener listener, AdEventListener2 eventListener2, TTNativeExpressAd ttAd) {
        this.activity=activity;
        this.key = key;
        this.scene = scene;
        this.listener = listener;
        eventListener = eventListener2;
        ad = ttAd;
    }

    @Override
    public void onAdClicked(View view, int i) {
        activity.runOnUiThread(new InsertClickTask(this));
    }

    @Override
    public void onAdShow(View view, int i) {
        activity.runOnUiThread(new InsertShowTask(this));
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        activity.runOnUiThread(new InsertRenderErrorTask(this,code,message));
    }

    /**
     * Showing waits for a successful render. A render failure calls onStatus and onFailed instead.
     */
    @Override
    public void onRenderSuccess(View view, float widthDp, float heightDp) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            eventListener.onFailed();
            return;
        }
        activity.runOnUiThread(new InsertRenderSuccessTask(this));
    }

    @Override
    public void onAdDismiss() {
        activity.runOnUiThread(new InsertDismissTask(this));
    }
}
