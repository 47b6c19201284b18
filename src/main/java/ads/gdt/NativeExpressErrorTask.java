/*
 * Handles a feed ad load error on the UI thread. It sends the code to the error endpoint with type
 * 5 and writes a local log, then notifies the view listener and the event listener. An empty
 * result from NativeExpressLoadListener also comes here with code -1, which is sent as "-1" and
 * reaches onError as "csj-1".
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class NativeExpressErrorTask implements Runnable{
    private final NativeExpressLoadListener loader;
    int code;
    String message;
    public NativeExpressErrorTask(NativeExpressLoadListener _loader, int _code, String _message) {
        loader = _loader;
        code = _code;
        message = _message;
    }

    @Override
    public void run() {
        AdHttpClient.trackError("http://track.adtracker.example/error/log",loader.activity,loader.scene,loader.key,5,"chuanshanjia",""+code);

        Logger.error("showInformationError","code:B"+code+"--message:B"+message);
        // The view listener gets the "csj"-prefixed code before onFailed.
        loader.listener.onError("csj"+code,message);
        loader.eventListener.onFailed();
    }
}
