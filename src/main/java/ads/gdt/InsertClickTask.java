/*
 * On an insert ad click, reports a click with type 2 and calls the AdListener's onClick on the UI
 * thread.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class InsertClickTask implements Runnable{
    private final InsertInteractionListener loader;

    public InsertClickTask(InsertInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/click",loader.activity,loader.key,loader.scene,2,"chuanshanjia");
        loader.listener.onClick();
    }
}
