/*
 * Posted by SplashListener on a click: it reports a click event, passing posId before appId as the
 * other splash calls do, then calls listener.onClick.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class SplashClickRunnable implements Runnable {

    public final SplashListener outer;

    public SplashClickRunnable(SplashListener splashListener) {
        this.outer = splashListener;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.sample-network.example/track/event/click", outer.activity, outer.posId, outer.appId, 0, "sigmob");
        outer.listener.onClick();
    }
}
