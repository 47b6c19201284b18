package ads.gdt;

public class RewardPlayErrorTask implements Runnable {
    private final RewardVideoInteractionListener loader;

    public RewardPlayErrorTask(RewardVideoInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        // Playback errors only reach onFail. The FullScreenCallback is not told.
        loader.eventListener.onFail();
    }
}
