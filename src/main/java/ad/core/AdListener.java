/*
 * Serializable callbacks for an ad's error, show, status, click and close events.
 */
package ad.core;

import java.io.Serializable;

public interface AdListener extends Serializable {
    void onError(String code, String message);
    void onShow();
    void onStatus(String action, String result);
    void onClick();
    void onClose();
}
