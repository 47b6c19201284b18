/*
 * Runs on the UI thread for a full-screen video click. It tracks the click under chuanshanjia,
 * with the listener's scene sent as the requestId and key as the advertId, then calls the app's
 * onClick.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class CsjFullScreenClickTask implements Runnable{
    private final CsjFullScreenInteractionListener loader;

    public CsjFullScreenClickTask(CsjFullScreenInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        // Every click is tracked under ad-type code 3.
        AdHttpClient.track("http://track.adtracker.example/track/event/click",loader.activity,loader.scene,loader.key,3,"chuanshanjia");
        loader.callback.onClick();
    }
}
