/*
 * Both methods take a String, so a caller can tell a timeout from other errors only by comparing
 * onError's text with "timeout".
 */
package sdk.ads.core.listener;

/**
 * The answer to one request of app.netinfo.BaseHttpClient: the body of a successful answer, or the error
 * text ("timeout" when the request timed out).
 */
public interface HttpResponseListener {

    void onSuccess(String result);

    void onError(String result);
}
