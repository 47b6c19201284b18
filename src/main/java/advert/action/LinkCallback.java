/*
 * Receives a link request's outcome: resolved URL, click id and package, or failure.
 */
package advert.action;

/**
 * 链接回调
 */
public interface LinkCallback {

    void onSuccess(String url, String clickId, String pkgName);

    void onFailure();
}
