/*
 * Runs on the UI thread when a full-screen video fails to load: it reports the error, logs it,
 * tells the app, and lets the waterfall move on.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class CsjFullScreenErrorTask implements Runnable{
    private final CsjFullScreenLoadListener loader;
    int code;
    String message;
    public CsjFullScreenErrorTask(CsjFullScreenLoadListener _loader, int _code, String _message) {
        loader = _loader;
        code = _code;
        message = _message;
    }

    @Override
    public void run() {
        // Tracks the error under ad-type code 3.
        AdHttpClient.trackError("http://track.adtracker.example/error/log",loader.activity,loader.scene,loader.key,3,"chuanshanjia",""+code);

        // Logging only; for example, code 5 and message m log as code:B5---message:Bm.
        Logger.error("showFullVideoError","code:B"+code+"---message:B"+message);
        // The caller gets the "csj"-prefixed code before onFailed.
        loader.callback.onError("csj"+code,message);
        loader.eventListener.onFailed();
    }
}
