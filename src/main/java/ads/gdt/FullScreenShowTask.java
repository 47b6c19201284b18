/*
 * On full-screen exposure, reports an imp with type 3, then calls onShow followed by onVideoStart,
 * so the callback gets both at the same moment.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class FullScreenShowTask implements Runnable{
    private final CsjFullScreenInteractionListener loader;

    public FullScreenShowTask(CsjFullScreenInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/imp",loader.activity,loader.scene,loader.key,3,"chuanshanjia");
        loader.callback.onShow();
        loader.callback.onVideoStart();
    }
}
