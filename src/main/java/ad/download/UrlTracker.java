/*
 * Lets a finished or failed download tell its owner to forget its URL.
 */
package ad.download;

public interface UrlTracker {
    void removeUrl(String remoteUrl);

}
