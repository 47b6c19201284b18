/*
 * Reports whether SDK initialization succeeded or failed, and with which ErrorMessage.
 */
package cyberen.callback;

import app.error.ErrorMessage;

public interface SdkCallback {
    void onSuccess();
    void onError(ErrorMessage errorMessage);
}
