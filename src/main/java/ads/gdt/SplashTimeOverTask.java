/*
 * Reports a close event with type 0 for the splash scene and key, then calls the AdListener's
 * onClose.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class SplashTimeOverTask implements Runnable{
    private final CsjSplashInteractionListener loader;

    public SplashTimeOverTask(CsjSplashInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/close",loader.activity,loader.scene,loader.key,0,"chuanshanjia");
        loader.listener.onClose();
    }
}
