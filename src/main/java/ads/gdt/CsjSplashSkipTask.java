/*
 * Runs on the UI thread after a splash skip. It tracks a close with the interaction listener's
 * activity, scene and key, then calls the caller's onClose.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class CsjSplashSkipTask implements Runnable{
    private final CsjSplashInteractionListener loader;

    public CsjSplashSkipTask(CsjSplashInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        // A skip is tracked as a close.
        AdHttpClient.track("http://track.adtracker.example/track/event/close",loader.activity,loader.scene,loader.key,0,"chuanshanjia");
        loader.listener.onClose();
    }
}
