/*
 * Bridges the SDK's express-ad interaction callbacks to a DrawFeedLoadListener. Click and show
 * callbacks are posted to the loader's activity on the UI thread as DrawClickTask and
 * DrawShowTask, each given the view.
 */
package ads.gdt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Only clicks and impressions are forwarded. Dismiss and render results are ignored.
 */
class CsjDrawInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    final DrawFeedLoadListener loader;

    public CsjDrawInteractionListener(DrawFeedLoadListener _loader) {
        loader = _loader;
    }

    @Override
    public void onAdClicked(View view, int i) {
        // The SDK's int argument is dropped; only the view reaches the task.
        loader.activity.runOnUiThread(new DrawClickTask(this,view));
    }

    @Override
    public void onAdShow(View view, int i) {
        loader.activity.runOnUiThread(new DrawShowTask(this,view));
    }

    @Override
    public void onAdDismiss() {
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
    }
}
