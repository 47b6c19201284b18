/*
 * Handles an error while the splash is displayed, on the UI thread.
 */
package ads.gdt;

import app.ads.util.Logger;

public class SplashShowErrorTask implements Runnable {
    public final SplashInteractionListener interactionListener;
    public final int code;
    public final String extra;

    public SplashShowErrorTask(final SplashInteractionListener interactionListener, final int code, final String extra) {
        this.interactionListener = interactionListener;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public void run() {
        Logger.error("splashError", "开屏广告显示错误" + this.code + " extra " + this.extra);
        // This path uses a "K" prefix and onError, where load errors use "ks" and onStatus. It
        // also does no tracking and does not call eventListener.onFailed.
        this.interactionListener.loadListener.adListener.onError("K" + this.code, this.extra);
    }
}
