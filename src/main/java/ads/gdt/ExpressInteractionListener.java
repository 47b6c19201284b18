/*
 * Turns each feed ad's click, show and render callbacks into tasks posted to the activity's UI
 * thread. Each task carries the affected view, so the view listener can tell the ads apart. Unlike
 * the banner and insert listeners, it does not check the activity before posting render success,
 * and it keeps no event listener.
 */
package ads.gdt;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.core.AdViewListener;

class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    Activity activity;
    String key;
    String scene;
    AdViewListener listener;

    public ExpressInteractionListener(ChuanshanjiaAdProvider provider,Activity activity, String scene, String key, AdViewListener viewListener) {
        this.activity=activity;
        this.scene = scene;
        this.key = key;
        this.listener = viewListener;
    }

    @Override
    public void onAdClicked(View view, int i) {
        activity.runOnUiThread(new ExpressClickTask(this,view));
    }

    @Override
    public void onAdShow(View view, int i) {
        activity.runOnUiThread(new ExpressShowTask(this,view));
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        activity.runOnUiThread(new ExpressRenderErrorTask(this,code,message,view));
    }

    @Override
    public void onRenderSuccess(View view, float widthDp, float heightDp) {
        activity.runOnUiThread(new ExpressRenderSuccessTask(this,view));
    }
}
