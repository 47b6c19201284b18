/*
 * Adds ad-shown and server-issued ad code events to click, close and error.
 */
package cyberen.callback.ad;

public interface AdDisplayListener extends AdInteractionListener {
    void onAdCodeReceived(String adCode);
    void onShow();
}
