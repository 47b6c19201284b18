/*
 * Listener for integer status updates, ErrorMessage failures and received integer codes.
 */
package app.callback;

import app.error.ErrorMessage;

public interface AppCallback {

  void onStatus(int status);

  void onError(ErrorMessage errorMessage);

  void onCodeReceived(int code);
}
