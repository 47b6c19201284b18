/*
 * Runs on the UI thread when the rewarded video closes. It tracks the close, then passes the
 * caller an MD5 of the slot id, the same token that RewardedFinishTask hands to onReward.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Md5Util;

public class RewardedCloseTask implements Runnable{
    public final RewardedAdListener outer;
    public RewardedCloseTask(RewardedAdListener outer){
        this.outer = outer;
    }
    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.adnet.example/track/event/close", outer.activity, outer.slotId,
                outer.placementId, 4, "oneway");
        outer.callback.onClose(Md5Util.md5(outer.slotId));
    }
}
