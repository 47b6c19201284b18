/*
 * When a full-screen video closes, reports a close with type 3 and calls onClose with an empty
 * string. The reward path passes md5 of the scene instead.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class FullScreenCloseTask implements Runnable{
    private final CsjFullScreenInteractionListener loader;

    public FullScreenCloseTask(CsjFullScreenInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        AdHttpClient.track("http://track.adtracker.example/track/event/close",loader.activity,loader.scene,loader.key,3,"chuanshanjia");
        loader.callback.onClose("");
    }
}
