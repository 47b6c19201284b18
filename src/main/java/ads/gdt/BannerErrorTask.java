/*
 * Handles a banner load error on the UI thread. It sends the SDK code to the error endpoint with
 * type 1 and writes a local log, then passes "csj" plus the code to onStatus and calls onFailed.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class BannerErrorTask implements Runnable{
    private final BannerLoadListener loader;
    int code;
    String message;

    public BannerErrorTask(BannerLoadListener _loader, int _code, String _message) {
        loader = _loader;
        code = _code;
        message = _message;
    }

    @Override
    public void run() {
        // The code goes as a decimal string, so code 20001 is sent as "20001" and reaches onStatus
        // as "csj20001".
        AdHttpClient.trackError("http://track.adtracker.example/error/log",loader.activity,loader.scene,loader.key,1,"chuanshanjia",""+code);
        Logger.error("showBannerError","code:B"+code+"---message:B"+message);
        // The AdListener gets the "csj"-prefixed code before onFailed.
        loader.listener.onStatus("csj"+code,message);
        loader.eventListener.onFailed();
    }
}
