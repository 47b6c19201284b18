/*
 * Reports a splash load failure on the UI thread. It tracks the code under the load listener's
 * activity, scene and key, logs the code and message, and gives the prefixed code to the caller's
 * AdListener before it signals onFailed.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class CsjSplashErrorTask implements Runnable{
    /**
     * Supplies the activity, scene, key and both listeners, which are read only when run executes.
     */
    private final CsjSplashLoadListener loader;
    int code;
    String message;

    public CsjSplashErrorTask(CsjSplashLoadListener _loader, int _code, String _message) {
        loader = _loader;
        code = _code;
        message = _message;
    }

    @Override
    public void run() {
        // The SDK error code is sent as a string under ad-type code 0.
        AdHttpClient.trackError("http://track.adtracker.example/error/log",loader.activity,loader.scene,loader.key,0,"chuanshanjia",""+code);

        Logger.error("showSplashError","code:B"+code+"---message:B"+message);
        // The code gets the "csj" prefix: 40001 becomes "csj40001". onFailed follows.
        loader.listener.onStatus("csj"+code,message);
        loader.eventListener.onFailed();
    }
}
