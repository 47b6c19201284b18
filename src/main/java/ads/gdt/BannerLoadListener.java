/*
 * Receives the banner load result. An error goes to BannerErrorTask on the UI thread. On success
 * it checks that the activity is still alive and that the list is not empty, then reports
 * request_success with type 1. It has the provider bind interaction and dislike listeners to the
 * first ad and starts its render. The view reaches the container only later, when
 * BannerInteractionListener sees render success.
 */
package ads.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;

import java.util.List;

class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    final AdListener listener;
    private final ViewGroup container;
    Activity activity;
    ChuanshanjiaAdProvider provider;
    final String key;
    final String scene;
    final AdEventListener2 eventListener;

    public BannerLoadListener(ChuanshanjiaAdProvider provider,Activity activity, String key, String scene, AdListener listener,AdEventListener2 eventListener, ViewGroup adView) {
        this.provider = provider;
        this.activity=activity;
        this.listener = listener;
        container = adView;
        this.key = key;
        this.scene = scene;
        this.eventListener = eventListener;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new BannerErrorTask(this,code,message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // If the activity is gone, only onFailed is called.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            eventListener.onFailed();
            return;
        }
        // An empty list only calls onFailed.
        if (ads == null || ads.size() == 0) {
            eventListener.onFailed();
            return;
        }
        AdHttpClient.track("http://track.adtracker.example/track/event/request_success",activity,scene,key,1,"chuanshanjia");
        // Only the first ad is bound and rendered, because createBannerSlot asks for a count of 1.
        provider.bindBannerListeners(activity,this.key,this.scene, ads.get(0),container, listener,eventListener);
        // Listeners are set before render() is called, so the SDK already has
        // BannerInteractionListener when rendering reports back.
        ads.get(0).render();
    }
}
