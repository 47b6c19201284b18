package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class SplashSkipTask implements Runnable{
    private final SplashInteractionListener loader;

    public SplashSkipTask(SplashInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        // A skip is tracked as a close.
        AdHttpClient.track("http://track.adtracker.example/track/event/close",loader.activity,loader.scene,loader.key,0,"chuanshanjia");
        loader.listener.onClose();
    }
}
