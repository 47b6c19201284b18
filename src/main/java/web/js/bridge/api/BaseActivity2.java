/*
 * Methods marked @JavascriptInterface can be called from page script. Each logs its arguments
 * through GameLog, then forwards them unchanged to the static GameSdk.callback, so that callback
 * must be set before the page calls in. WebView runs these calls on a background thread, not the
 * UI thread.
 */
package web.js.bridge.api;

import android.webkit.JavascriptInterface;

import app.sdk.GameSdk;
import app.sdk.log.GameLog;
import app.sdk.model.ErrorMessage;

/**
 * The JS bridge of GameActivity (the page calls it as "android"): each call of the game page is handed on to
 * the caller's GameSdk.callback.
 */
public class BaseActivity2 {

    @JavascriptInterface
    public void onLoginSuccess(String uid) {
        GameLog.log("onLoginSuccess " + uid);
        GameSdk.callback.onLoginSuccess(uid);
    }

    @JavascriptInterface
    public void onPaySuccess(String payParam) {
        GameLog.log("onPaySuccess " + payParam);
        GameSdk.callback.onPaySuccess(payParam);
    }

    @JavascriptInterface
    public void onAdReward(String rewardParamter) {
        GameLog.log("onAdReward " + rewardParamter);
        GameSdk.callback.onAdReward(rewardParamter);
    }

    /**
     * The code and text are wrapped in an ErrorMessage before they are forwarded.
     */
    @JavascriptInterface
    public void onError(int errorCode, String errorMessage) {
        GameLog.log("onError " + errorCode + " " + errorMessage);
        GameSdk.callback.onError(new ErrorMessage(errorCode, errorMessage));
    }
}
