/*
 * On insert ad exposure, reports an imp with type 2 and calls the AdListener's onShow on the UI
 * thread.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class InsertShowTask implements Runnable{
    private final InsertInteractionListener loader;

    public InsertShowTask(InsertInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/imp",loader.activity,loader.key,loader.scene,2,"chuanshanjia");
        loader.listener.onShow();
    }
}
