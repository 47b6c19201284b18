/*
 * Runs when the splash is presented: it reports request_success and then the impression, both here
 * because the splash load callback does nothing, and finally calls listener.onShow.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class SplashShownRunnable implements Runnable {

    public final SplashListener outer;

    public SplashShownRunnable(SplashListener splashListener) {
        this.outer = splashListener;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.sample-network.example/track/event/request_success", outer.activity, outer.posId, outer.appId, 0, "sigmob");
        AdHttpClient.track("http://track.sample-network.example/track/event/imp", outer.activity, outer.posId, outer.appId, 0, "sigmob");
        outer.listener.onShow();
    }
}
