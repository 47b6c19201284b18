/*
 * Receives a request's outcome with the id the caller gave, so one callback can tell several
 * requests apart.
 */
package app.netinfo;

/**
 * The answer to a request of the QY SDK's HTTP clients, with the request's code.
 */
public interface ResponseCallback2 {

    void onSuccess(int requestId, String body);

    void onError(int requestId, int statusCode, String body);
}
