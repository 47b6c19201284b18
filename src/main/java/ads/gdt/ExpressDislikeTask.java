/*
 * After a feed ad dislike, reports a close with type 5, then passes the ad's express view to the
 * view listener's onClose on the UI thread.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class ExpressDislikeTask implements Runnable{
    private final ExpressDislikeListener loader;

    public ExpressDislikeTask(ExpressDislikeListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/close",loader.activity,loader.scene,loader.key,5,"chuanshanjia");
        loader.listener.onClose(loader.ad.getExpressAdView());
    }
}
