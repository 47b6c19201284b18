/*
 * Callback pair for an ad's close event and for a result string it reports.
 */
package ad.core;

public interface AdCloseListener {
    void onClose();
    void onAdResult(String result);
}
