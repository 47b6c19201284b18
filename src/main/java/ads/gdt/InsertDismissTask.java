/*
 * When the insert ad is dismissed, reports a close with type 2 and calls the AdListener's onClose
 * on the UI thread.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class InsertDismissTask implements Runnable{
    private final InsertInteractionListener loader;

    public InsertDismissTask(InsertInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/close",loader.activity,loader.key,loader.scene,2,"chuanshanjia");
        loader.listener.onClose();
    }
}
