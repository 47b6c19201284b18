/*
 * At the end of rewarded playback it calls callback.onReward, then callback.onVideoEnd, each with
 * Md5Util.md5 of appId, whether or not the listener's reward flag is set.
 */
package ads.gdt;

import app.ads.util.Md5Util;

public class RewardPlayEndRunnable implements Runnable {
    public final RewardVideoListener outer;

    public RewardPlayEndRunnable(RewardVideoListener rewardVideoListener) {
        this.outer = rewardVideoListener;
    }

    @Override
    public void run() {
        outer.callback.onReward(Md5Util.md5(outer.appId));
        outer.callback.onVideoEnd(Md5Util.md5(outer.appId));
    }
}
