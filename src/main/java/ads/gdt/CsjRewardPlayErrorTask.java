/*
 * Runs on the UI thread after a reward video playback error and reads only eventListener from the
 * listener.
 */
package ads.gdt;

public class CsjRewardPlayErrorTask implements Runnable {
    private final RewardVideoInteractionListener loader;

    public CsjRewardPlayErrorTask(RewardVideoInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        // Playback errors only reach onFailed. The FullScreenCallback is not told.
        loader.eventListener.onFailed();
    }
}
