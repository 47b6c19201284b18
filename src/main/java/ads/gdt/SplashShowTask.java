/*
 * On splash exposure, reports an imp with type 0 for the scene and key, then calls the
 * AdListener's onShow.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class SplashShowTask implements Runnable{
    private final CsjSplashInteractionListener loader;

    public SplashShowTask(CsjSplashInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/imp",loader.activity,loader.scene,loader.key,0,"chuanshanjia");
        loader.listener.onShow();
    }
}
