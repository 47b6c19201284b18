/*
 * On banner exposure, reports an imp event with type 1 for the scene and key, then calls the
 * AdListener's onShow on the UI thread.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class BannerShowTask implements Runnable{
    private final BannerInteractionListener loader;

    public BannerShowTask(BannerInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/imp",loader.activity,loader.scene,loader.key,1,"chuanshanjia");
        loader.listener.onShow();
    }
}
