/*
 * Implementers must supply every method but onClick, which does nothing by default. Errors come as
 * a code and message pair, split between load (onError) and playback (onVideoError).
 */
package ad.core;

/**
 * Results of a full-screen or reward video waterfall. onReward, onVideoEnd and onClose carry the
 * reward token of the request.
 */
public interface FullScreenCallback {
    void onLoad();

    void onError(String code, String message);

    void onReward(String token);

    void onVideoStart();

    void onShow();

    void onClose(String token);

    void onVideoError(String code, String message);

    void onVideoEnd(String token);

    default void onClick() {
    }
}
