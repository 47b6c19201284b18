/*
 * A single callback with no arguments, so the loader learns only that the try failed, not why.
 */
package ad.sdk.core.event;

/**
 * Handed by each waterfall loader to the network adapter it tries: the adapter calls onFailed when
 * its network has no ad, and the loader goes on with the next entry.
 */
public interface AdEventListener2 {
    void onFailed();
}
