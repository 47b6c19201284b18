package ads.gdt;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.core.DrawAdCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives draw ad load results. An error goes to DrawFeedErrorTask on the UI thread. On success
 * it checks the activity and the list, then reports request_success with type 6. For each ad it
 * attaches a DrawVideoListener and a CsjDrawInteractionListener, collects the ad's express view
 * and starts rendering. It then hands all the views to drawCallback.loadSuccess through
 * DrawFeedSuccessTask. The tasks and listeners read this object's fields through their loader
 * references.
 */
class DrawFeedLoadListener implements TTAdNative.NativeExpressAdListener {
    Activity activity;
    String key;
    String scene;
    DrawAdCallback drawCallback;
    AdEventListener2 eventListener;

    public DrawFeedLoadListener(ChuanshanjiaAdProvider provider,Activity activity, String scene, String key, DrawAdCallback listener, AdEventListener2 eventListener2) {
        this.activity=activity;
        this.scene = scene;
        this.key = key;
        this.drawCallback = listener;
        this.eventListener = eventListener2;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new DrawFeedErrorTask(this,code,message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // If the activity is gone, only onFailed is called.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            eventListener.onFailed();
            return;
        }
        // An empty list is logged and reported through onFailed.
        if (ads == null || ads.isEmpty()) {
            Logger.error("showDrawFeed_onDrawFeedAdLoad","code:B"+"数量为0");
            eventListener.onFailed();
            return;
        }
        AdHttpClient.track("http://track.adtracker.example/track/event/request_success",activity,scene,key,6,"chuanshanjia");
        //加载广告成功
        List<View> views = new ArrayList<>();
        // Listeners are set before render() is called, so the SDK already has them when rendering
        // and video events report back. Each view is collected before its render completes.
        for (TTNativeExpressAd ad:ads) {
            ad.setVideoAdListener(new DrawVideoListener(this));
            ad.setCanInterruptVideoPlay(true);
            //设置广告互动监听回调
            ad.setExpressInteractionListener(new CsjDrawInteractionListener(this));
            views.add(ad.getExpressAdView());
            ad.render();
        }
        // The views are handed over in the order the SDK returned the ads.
        activity.runOnUiThread(new DrawFeedSuccessTask(this,views));
    }
}
