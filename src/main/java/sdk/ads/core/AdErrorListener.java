/*
 * Receives a failure as a code string and a message, e.g. S70002 when no network matched.
 */
package sdk.ads.core;

/**
 * Why a content page could not be shown.
 */
public interface AdErrorListener {
    void onError(String code, String message);
}
