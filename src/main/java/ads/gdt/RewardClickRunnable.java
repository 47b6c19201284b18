/*
 * Posted by RewardVideoListener on a click: it reports a click event with the listener's activity,
 * appId, posId and fixed values, then calls callback.onClick.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class RewardClickRunnable implements Runnable {
    public final RewardVideoListener outer;

    public RewardClickRunnable(RewardVideoListener rewardVideoListener) {
        this.outer = rewardVideoListener;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.sample-network.example/track/event/click", outer.activity, outer.appId, outer.posId, 4, "sigmob");
        outer.callback.onClick();
    }
}
