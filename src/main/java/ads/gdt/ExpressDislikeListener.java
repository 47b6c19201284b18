/*
 * Receives the dislike callback for one feed ad and, when a reason is selected, posts
 * ExpressDislikeTask to the UI thread; cancel and show do nothing. Unlike the banner version, it
 * holds no container and does not destroy the ad.
 */
package ads.gdt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.core.AdViewListener;

class ExpressDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    Activity activity;
    String key;
    String scene;
    AdViewListener listener;
    TTNativeExpressAd ad;
    public ExpressDislikeListener(Activity activity,String scene,String key,AdViewListener listener,TTNativeExpressAd ad) {
        this.activity=activity;
        this.scene = scene;
        this.key = key;
        this.listener = listener;
        this.ad = ad;
    }
    @Override
    public void onSelected(int i, String s, boolean b) {
        activity.runOnUiThread(new ExpressDislikeTask(this));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onShow() {
    }

}
