/*
 * Runs on the UI thread when the splash closes: it reports a close event, passing posId before
 * appId as the other splash calls do, then calls listener.onClose.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class SplashCloseRunnable implements Runnable {

    public final SplashListener outer;

    public SplashCloseRunnable(SplashListener splashListener) {
        this.outer = splashListener;

    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.sample-network.example/track/event/close", outer.activity, outer.posId, outer.appId, 0, "sigmob");
        outer.listener.onClose();
    }

}
