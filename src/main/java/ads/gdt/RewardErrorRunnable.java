/*
 * Handles a rewarded video load failure on the UI thread, holding the listener and the
 * WindAdError. It sends the error code to the error log endpoint, writes a local log line, passes
 * the code with a "sig" prefix and the message to callback.onError, then calls
 * eventListener.onFailed.
 */
package ads.gdt;

import com.sigmob.windad.WindAdError;

import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class RewardErrorRunnable implements Runnable {
    public final RewardVideoListener outer;
    public final WindAdError error;

    public RewardErrorRunnable(RewardVideoListener rewardVideoListener, WindAdError error) {
        this.outer = rewardVideoListener;
        this.error = error;
    }

    @Override
    public void run() {
        AdHttpClient.trackError("http://track.sample-network.example/error/log", outer.activity, outer.appId, outer.posId, 4, "sigmob", "" + error.getErrorCode());
        Logger.error("showRewardVodeoError", "code:E" + error.getErrorCode() + "---message:" + error.getMessage());
        // For error code 5001 the callback receives "sig5001", while the error log call above gets
        // the bare "5001".
        outer.callback.onError("sig" + error.getErrorCode(), error.getMessage());
        outer.eventListener.onFailed();
    }
}
