/*
 * Handles an insert ad load error on the UI thread. It sends the code to the error endpoint with
 * type 2, then writes a local log and notifies both listeners.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class InsertErrorTask implements Runnable{
    private final InsertLoadListener loader;
    int code;
    String message;

    public InsertErrorTask(InsertLoadListener _loader, int _code, String _message) {
        loader = _loader;
        code = _code;
        message = _message;
    }

    @Override
    public void run() {
        // The code goes as a decimal string, so 20001 is sent as "20001".
        AdHttpClient.trackError("http://track.adtracker.example/error/log",loader.activity,loader.key,loader.scene,2,"chuanshanjia",""+code);

        // Logged, then the AdListener gets the "csj"-prefixed code before onFailed.
        Logger.error("showInsertError","code:B"+code+"---message:B"+message);
        loader.listener.onStatus("csj"+code,message);
        loader.eventListener.onFailed();
    }
}
