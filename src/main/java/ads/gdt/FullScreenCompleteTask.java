package ads.gdt;

public class FullScreenCompleteTask implements Runnable{
    private final FullScreenInteractionListener loader;

    public FullScreenCompleteTask(FullScreenInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        // Passes an empty string, unlike reward video's md5(scene).
        loader.callback.onComplete("");
    }
}
