/*
 * Events reported back to the host: login with a uid, payment, ad reward, errors, and the show and
 * close of the SDK's screen.
 */
package app.sdk.callback;

import app.sdk.model.ErrorMessage;

public interface GameCallback {
    void onLoginSuccess(String uid);
    void onPaySuccess(String payParam);
    void onAdReward(String rewardParamter);
    void onError(ErrorMessage errorMessage);
    void onClose();
    void onShow();
}
