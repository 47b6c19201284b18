/*
 * Handles an insert ad render failure on the UI thread, logging under the same tag as banner
 * errors. Nothing goes to the error endpoint, only the local log and the two listeners.
 */
package ads.gdt;

import app.ads.util.Logger;

public class InsertRenderErrorTask implements Runnable{
    private final InsertInteractionListener loader;
    int code;
    String message;

    public InsertRenderErrorTask(InsertInteractionListener _loader, int _code, String _message) {
        loader = _loader;
        code = _code;
        message = _message;
    }

    @Override
    public void run() {
        Logger.error("showBannerError","code:B"+code+"---message--"+message);
        // A render failure goes to both onStatus and onFailed.
        loader.listener.onStatus("csj"+code,message);
        loader.eventListener.onFailed();
    }
}
