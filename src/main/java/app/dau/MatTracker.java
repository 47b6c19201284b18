/*
 * Reports ad lifecycle events for a platform to the server through ServerApi.commitEvent, and only
 * logs the server's reply or error under the adMat tag.
 */
package app.dau;

import app.error.ErrorMessage;
import cyberen.callback.ResponseListener;
import app.network.ServerApi;
import cyberen.util.AdLog;

public class MatTracker implements ResponseListener {
    /**
     * One shared instance is the response listener for every commit.
     */
    public static volatile MatTracker instance;

    public MatTracker() {
    }

    public static MatTracker getInstance() {
        if (instance == null) {
            synchronized (MatTracker.class) {
                if (instance == null) {
                    instance = new MatTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Each track method sends the platform type, the constant 3, and its own event number: load 0,
     * show 1, click 2, close 3.
     */
    public void trackClick(int platformType) {
        ServerApi.getInstance().commitEvent(platformType, 3, 2, this);
    }

    public void trackClose(int platformType) {
        ServerApi.getInstance().commitEvent(platformType, 3, 3, this);
    }

    public void trackLoad(int platformType) {
        ServerApi.getInstance().commitEvent(platformType, 3, 0, this);
    }

    public void trackShow(int platformType) {
        ServerApi.getInstance().commitEvent(platformType, 3, 1, this);
    }

    @Override
    public void onResult(String result) {
        AdLog.logInfoWithTag("adMat", "MAT:" + result);
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        AdLog.logErrorWithTag("adMat", "MAT:" + errorMessage.toString());
    }

}
