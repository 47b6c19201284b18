/*
 * Receives the SDK's dislike callback for one banner and, when a reason is selected, posts a
 * BannerDislikeTask to the activity's UI thread. It holds the activity, key, scene, container,
 * AdListener and ad, and the task reads all of them.
 */
package ads.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.core.AdListener;

class BannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    final AdListener listener;
    final ViewGroup container;
    Activity activity;
    final String key;
    final String scene;
    TTNativeExpressAd ad;
    public BannerDislikeListener(ChuanshanjiaAdProvider provider,Activity activity, String key, String scene, ViewGroup adView, AdListener listener, TTNativeExpressAd ad) {
        this.activity=activity;
        this.key = key;
        this.scene = scene;
        this.container = adView;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onSelected(int i, String s,boolean b) {
        // The task changes views, and view changes must run on the UI thread, so the work is
        // posted. onCancel and onShow below leave the banner in place.
        activity.runOnUiThread(new BannerDislikeTask(this));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onShow() {
    }


}
