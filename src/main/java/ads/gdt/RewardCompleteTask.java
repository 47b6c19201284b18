/*
 * Forwards the completion of a reward video to onVideoEnd on the UI thread, passing md5 of the
 * scene just as the close path does.
 */
package ads.gdt;

import app.ads.util.Md5Util;

public class RewardCompleteTask implements Runnable {
    private final RewardVideoInteractionListener loader;

    public RewardCompleteTask(RewardVideoInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        loader.callback.onVideoEnd(Md5Util.md5(loader.scene));
    }
}
