/*
 * Runs after a banner click: reports a click event with type 1 for the listener's scene and key,
 * then calls the AdListener's onClick.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class BannerClickTask implements Runnable{
    private final BannerInteractionListener loader;

    public BannerClickTask(BannerInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/click",loader.activity,loader.scene,loader.key,1,"chuanshanjia");
        loader.listener.onClick();
    }
}
