/*
 * Callback for a server request: raw response text or an ErrorMessage.
 */
package cyberen.callback;

import app.error.ErrorMessage;

public interface ResponseListener {
    void onResult(String result);
    void onError(ErrorMessage message);
}
