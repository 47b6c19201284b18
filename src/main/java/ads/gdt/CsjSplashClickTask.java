/*
 * Runs on the UI thread for a splash click: tracks it with the splash listener's scene and key
 * under chuanshanjia, then calls that listener's onClick.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class CsjSplashClickTask implements Runnable{
    private final CsjSplashInteractionListener loader;

    public CsjSplashClickTask(CsjSplashInteractionListener _loader) {
        loader = _loader;
    }

    @Override
    public void run() {
        // Splash events use ad-type code 0.
        AdHttpClient.track("http://track.adtracker.example/track/event/click",loader.activity,loader.scene,loader.key,0,"chuanshanjia");
        loader.listener.onClick();
    }
}
