/*
 * Finishes a full-screen load. It reports request_success with type 3, binds the interaction
 * listener, and stores the ad in the provider for showFullScreenVideo. It then records the
 * platform name under the key plus "_load" and calls onLoad.
 */
package ads.gdt;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.SpStore;

public class FullScreenLoadTask implements Runnable{
    private final CsjFullScreenLoadListener loader;
    TTFullScreenVideoAd ad;

    public FullScreenLoadTask(CsjFullScreenLoadListener _loader, TTFullScreenVideoAd _ad) {
        loader = _loader;
        ad = _ad;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/request_success",loader.activity,loader.scene,loader.key,3,"chuanshanjia");
        loader.provider.bindFullScreenListener(loader.activity, loader.scene, loader.key, ad, loader.callback);
        loader.provider.fullScreenVideoAd = ad;

        SpStore.saveIntegration(loader.activity,loader.key+"_load","chuanshanjia");
        // onLoad comes last, so a show triggered from it finds the ad already stored and bound.
        loader.callback.onLoad();
    }
}
