/*
 * Events shared by displayed ads: clicked, closed, or failed with an ErrorMessage.
 */
package cyberen.callback.ad;

import app.error.ErrorMessage;

public interface AdInteractionListener {
    void onClick();
    void onClose();
    void onError(ErrorMessage errorMessage);
}
