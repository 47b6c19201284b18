/*
 * Runs on the UI thread after a banner dislike, in this order: reports a close event with type 1,
 * empties the banner container, calls the AdListener's onClose, then destroys the ad.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class BannerDislikeTask implements Runnable{
    private final BannerDislikeListener loader;

    public BannerDislikeTask(BannerDislikeListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/close",loader.activity,loader.scene,loader.key,1,"chuanshanjia");
        loader.container.removeAllViews();
        loader.listener.onClose();
        loader.ad.destroy();
    }
}
