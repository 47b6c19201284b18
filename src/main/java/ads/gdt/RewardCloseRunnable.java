/*
 * Runs on the UI thread when the rewarded video closes: it reports a close event, then calls
 * callback.onClose with Md5Util.md5 of appId, where the interstitial close passes an empty string.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Md5Util;

public class RewardCloseRunnable implements Runnable {
    public final RewardVideoListener outer;

    public RewardCloseRunnable(RewardVideoListener rewardVideoListener) {
        this.outer = rewardVideoListener;

    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.sample-network.example/track/event/close", outer.activity, outer.appId, outer.posId, 4, "sigmob");
        outer.callback.onClose(Md5Util.md5(outer.appId));
    }

}
