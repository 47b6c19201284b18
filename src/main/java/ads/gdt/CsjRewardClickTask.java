/*
 * Runs on the UI thread for a reward video click: tracks it as ad type 4 under chuanshanjia with
 * the listener's scene and key, then calls the app's onClick.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class CsjRewardClickTask implements Runnable {
    private final RewardVideoInteractionListener loader;

    public CsjRewardClickTask(RewardVideoInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        // Every click is tracked. Reward video has no first-click check.
        AdHttpClient.track("http://track.adtracker.example/track/event/click",loader.activity,loader.scene,loader.key,4,"chuanshanjia");
        loader.callback.onClick();
    }
}
