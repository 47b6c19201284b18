/*
 * Turns an interstitial failure into its reports. The error's string form is the tracked code, the
 * logged code after OW, and the onError code after WY.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

import mobi.oneway.export.enums.OnewaySdkError;

/**
 * Keeps the SDK error and message so the failure can be reported from the UI thread: track, log,
 * onError, then onFailed, in that order.
 */
public class OnewayInterstitialErrorTask implements Runnable {
    public final InterstitialAdListener outer;
    public final OnewaySdkError error;
    public final String errorMsg;

    public OnewayInterstitialErrorTask(InterstitialAdListener listener, OnewaySdkError error, String errorMsg) {
        outer = listener;
        this.error = error;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        AdHttpClient.trackError("http://track.adnet.example/error/log", outer.activity, outer.slotId,
                outer.placementId, 3, "oneway", error+"");
        Logger.error("showFullVideoError","code:OW"+error+"---message:"+errorMsg);
        // Concatenation uses the error's toString result, so a null error gives WYnull rather than
        // throwing.
        outer.callback.onError("WY"+error,errorMsg);
        outer.eventListener.onFailed();
    }
}
