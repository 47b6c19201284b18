/*
 * When a reward video closes, reports a close with type 4 on the UI thread, then calls onClose
 * with md5 of the scene.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Md5Util;

public class RewardCloseTask implements Runnable {
    private final RewardVideoInteractionListener loader;

    public RewardCloseTask(RewardVideoInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/close",loader.activity,loader.scene,loader.key,4,"chuanshanjia");
        // Close carries md5(scene), the same value as onVideoEnd and onReward.
        loader.callback.onClose(Md5Util.md5(loader.scene));
    }
}
