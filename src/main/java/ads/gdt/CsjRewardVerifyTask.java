/*
 * Runs on the UI thread once the reward is verified and hands the app a token that Md5Util makes
 * from the listener's scene.
 */
package ads.gdt;

import app.ads.util.Md5Util;

public class CsjRewardVerifyTask implements Runnable {
    private final RewardVideoInteractionListener loader;

    public CsjRewardVerifyTask(RewardVideoInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        // The same md5(scene) token is given for every reward in a scene.
        loader.callback.onReward(Md5Util.md5(loader.scene));
    }
}
