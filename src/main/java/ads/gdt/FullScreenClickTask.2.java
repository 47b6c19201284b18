package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class FullScreenClickTask implements Runnable{
    private final FullScreenInteractionListener loader;

    public FullScreenClickTask(FullScreenInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        // Every click is tracked under ad-type code 3.
        AdHttpClient.track("http://track.adtracker.example/track/event/click",loader.activity,loader.scene,loader.key,3,"chuanshanjia");
        loader.callback.onClick();
    }
}
