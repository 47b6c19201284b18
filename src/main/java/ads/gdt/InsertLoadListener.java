/*
 * Receives insert ad load results. An error goes to InsertErrorTask on the UI thread. On success
 * it checks the activity and the list, then reports request_success with type 2. It binds an
 * InsertInteractionListener to the first ad through the provider and calls render. The ad is shown
 * only after render succeeds.
 */
package ads.gdt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;

import java.util.List;

class InsertLoadListener implements TTAdNative.NativeExpressAdListener {
    final AdListener listener;
    Activity activity;
    final String key;
    final String scene;
    ChuanshanjiaAdProvider provider;
    AdEventListener2 eventListener;
    public InsertLoadListener(ChuanshanjiaAdProvider provider,Activity activity, String key, String scene, AdListener listener, AdEventListener2 eventListener2) {
        this.provider = provider;
        this.activity=activity;
        this.listener = listener;
        this.key = key;
        this.scene = scene;
        eventListener = eventListener2;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new InsertErrorTask(this,code,message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // If the activity is gone, only onFailed is called.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            eventListener.onFailed();
            return;
        }
        // An empty list only calls onFailed.
        if (list == null || list.size() == 0) {
            eventListener.onFailed();
            return;
        }
        // Only the first ad is used, because createInteractionSlot asks for one.
        AdHttpClient.track("http://track.adtracker.example/track/event/request_success",activity,this.key,this.scene,2,"chuanshanjia");
        //设置广告互动监听回调
        provider.bindInsertListener(activity,this.scene,this.key,list.get(0),null,listener,null,eventListener);
        //调用render开始渲染广告
        list.get(0).render();
    }
}
