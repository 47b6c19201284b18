/*
 * Handles a draw ad load error on the UI thread. It sends the code to the error endpoint with type
 * 6 and writes a local log, then notifies drawCallback and the event listener.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class DrawFeedErrorTask implements Runnable{
    private final DrawFeedLoadListener loader;
    int code;
    String message;
    public DrawFeedErrorTask(DrawFeedLoadListener _loader, int _code, String _message) {
        loader = _loader;
        code = _code;
        message = _message;
    }

    @Override
    public void run() {
        // Only this error path reaches the error endpoint. An empty result in DrawFeedLoadListener
        // calls onFailed without it.
        AdHttpClient.trackError("http://track.adtracker.example/error/log",loader.activity,loader.scene,loader.key,6,"chuanshanjia",""+code);

        Logger.error("showDrawFeed_onError","code:B"+code+"--message:B"+message);
        // The callback gets the "csj"-prefixed code before onFailed.
        loader.drawCallback.onError("csj"+code,message);
        loader.eventListener.onFailed();
    }
}
