/*
 * Called instead of an error callback when a loader passes a failure on.
 */
package cyberen.callback.ad;

public interface FallbackListener {
    void onComplete();
}
