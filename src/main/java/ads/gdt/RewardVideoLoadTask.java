/*
 * Finishes a reward video load on the UI thread. It reports request_success with type 4, binds the
 * interaction listener, and stores the ad in the provider for showRewardVideo. It then records the
 * platform name under the key plus "_load" and calls onLoad last.
 */
package ads.gdt;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.SpStore;

public class RewardVideoLoadTask implements Runnable{
    private final RewardVideoLoadListener loader;
    TTRewardVideoAd ad;
    public RewardVideoLoadTask(RewardVideoLoadListener _loader, TTRewardVideoAd _ad) {
        loader = _loader;
        ad = _ad;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/request_success",loader.activity,loader.scene,loader.key,4,"chuanshanjia");

        loader.provider.bindRewardListener(loader.activity, loader.immediately, loader.scene, loader.key, ad, loader.callback, loader.eventListener);
        loader.provider.rewardVideoAd = ad;
        SpStore.saveIntegration(loader.activity,loader.key+"_load","chuanshanjia");
        loader.callback.onLoad();
    }
}
