/*
 * Handles a reward video load error on the UI thread. It sends the code to the error endpoint with
 * type 4, writes a local log, then notifies the callback and the event listener.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class RewardVideoErrorTask implements Runnable{
    private final RewardVideoLoadListener loader;
    int code;
    String message;
    public RewardVideoErrorTask(RewardVideoLoadListener _loader, int _code, String _message) {
        loader = _loader;
        code = _code;
        message = _message;
    }

    @Override
    public void run() {
        AdHttpClient.trackError("http://track.adtracker.example/error/log",loader.activity,loader.scene,loader.key,4,"chuanshanjia",""+code);

        Logger.error("showRewardVodeoError","code:B"+code+"---message:B"+message);
        // The caller gets the "csj"-prefixed code, e.g. "csj20001", before onFailed.
        loader.callback.onError("csj"+code,message);
        loader.eventListener.onFailed();
    }
}
