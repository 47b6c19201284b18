/*
 * Runs on the UI thread for a rewarded-video click. It tracks the click with the rewarded constant
 * 4, then forwards onClick to the caller.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class RewardedClickTask implements Runnable{
    public final RewardedAdListener outer;
    public RewardedClickTask(RewardedAdListener rewardedAdListener){
        outer =rewardedAdListener;
    }
    @Override
    public void run() {
        AdHttpClient.trackEvent("http://track.adnet.example/track/event/click", outer.activity, outer.slotId,
                outer.placementId, 4, "oneway");
        outer.callback.onClick();}
}
