/*
 * Receives one download's start, integer progress, finished file or error text.
 */
package ad.download;

import java.io.File;

public interface DownloadListener2 {

    void onStart();

    void onProgress(int progress);

    void onSuccess(File file);

    void onError(String errorInfo);
}
