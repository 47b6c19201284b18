/*
 * Extends AppCallback with a success flag plus message result and integer actions.
 */
package app.callback;

public interface ExtendedCallback extends AppCallback {
  void onResult(boolean success, String message);

  void onAction(int action);
}
