/*
 * Receives feed ad load results. An error or an empty result goes to NativeExpressErrorTask on the
 * UI thread. For each loaded ad, it binds interaction and dislike listeners through the provider
 * and starts rendering. It also tags the ad's view with its index, collects the view and keeps the
 * ad in the provider's expressAds. The views then reach loadSuccess through
 * NativeExpressSuccessTask, which also reports request_success. Unlike the other load listeners,
 * it does not check whether the activity is alive.
 */
package ads.gdt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.core.AdViewListener;
import ad.sdk.core.event.AdEventListener2;
import app.ads.util.Logger;

import java.util.ArrayList;
import java.util.List;

class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    AdEventListener2 eventListener;
    Activity activity;
    String key;
    String scene;
    private ChuanshanjiaAdProvider provider;
    AdViewListener listener;

    public NativeExpressLoadListener(ChuanshanjiaAdProvider provider,Activity activity, String scene, String key, AdViewListener listener2, AdEventListener2 eventListener2) {
        this.provider=provider;
        this.eventListener = eventListener2;
        this.activity=activity;
        this.scene=scene;
        this.listener=listener2;
        this.key=key;
    }

    //消息加载失败
    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new NativeExpressErrorTask(this,code,message));
    }

    //消息加载成功
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty result is logged and reported to the caller as a load error.
        if (ads == null || ads.size() == 0) {
            Logger.error("showInformationError","code:B"+"数量为0");
            onError(-1, "数量为0");
            return;
        }
        List result = new ArrayList();
        for (int i = 0;i<ads.size();i++) {
            provider.bindExpressListeners(activity,this.scene,this.key, ads.get(i), listener);
            ads.get(i).render();
            // The index tag ("0", "1" and so on) is what ExpressClickTask joins to the scene so
            // that each click is reported once.
            ads.get(i).getExpressAdView().setTag(""+i);
            result.add(ads.get(i).getExpressAdView());
            provider.expressAds.add(ads.get(i));
        }
        activity.runOnUiThread(new NativeExpressSuccessTask(this,result));
    }
}
