/*
 * Handles a banner render failure on the UI thread. Unlike BannerErrorTask, it sends nothing to
 * the error endpoint and only writes a local log before notifying the two listeners.
 */
package ads.gdt;

import app.ads.util.Logger;

public class BannerRenderErrorTask implements Runnable{
    private final BannerInteractionListener loader;
    int code;
    String message;

    public BannerRenderErrorTask(BannerInteractionListener _loader, int _code, String _message) {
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
