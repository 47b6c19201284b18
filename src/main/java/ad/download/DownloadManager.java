/*
 * Runs ad app downloads through one shared instance that has a three-thread pool. A request is
 * dropped when the ad or its URL is empty, or when the URL is already in progress. Otherwise the
 * target path is computed: an existing valid APK is installed directly, and any other existing
 * file is deleted and the URL queued. Queued tasks report back through a listener that logs,
 * reports status and installs on success, and finished URLs leave the in-progress list through the
 * UrlTracker callback.
 */
package ad.download;

import android.widget.Toast;

import com.calsator.libs.QYSdk;
import com.calsator.libs.bean.AdvertModel;

import advert.tracking.DownloadStatusReporter;

import app.util.DownloadRecordManager;
import app.util.FileManager;
import app.ads.util.Logger;
import app.util.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager implements UrlTracker {

    /**
     * Limits downloads to three at once, and further tasks wait in the pool's queue.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * URLs currently queued or downloading. The list is created lazily in enqueueTask and stays
     * null until the first enqueue, and both adding and removing happen under the instance lock.
     */
    public List<String> downloadingUrls;

    public DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * DownloadTask's main-thread handler calls this after success or error, so the same URL can be
     * downloaded again.
     */
    @Override
    public void removeUrl(String remoteUrl) {
        removeDownloadingUrl(remoteUrl);
    }
    /**
     * 下载
     */
        public  void startDownload(AdvertModel ad) {

            if (ad == null) {
                return;
            }
            if (StringUtils2.isEmpty(ad.url)) {
                return;
            }
            // This early check only decides whether to show the toast. enqueueTask repeats the
            // check under the lock, and that check is what keeps a second task from starting.
            if (downloadingUrls != null && !downloadingUrls.isEmpty()) {
                if (downloadingUrls.indexOf(ad.url) >= 0) {
                    Toast.makeText(QYSdk.getAppContext(), "正在下载中…", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Always passes true, so the start toast is shown. startDownloadWithNotice lets the
            // caller turn both toasts off.
            prepareDownload(ad, true);

        }

    /**
     * 下载
     */
    public void startDownloadWithNotice(final AdvertModel ad, boolean showNotice) {

        if (ad == null) {
            return;
        }
        if (StringUtils2.isEmpty(ad.url)) {
            return;
        }
        if (downloadingUrls != null && !downloadingUrls.isEmpty()) {
            if (downloadingUrls.indexOf(ad.url) >= 0) {
                if (showNotice) {
                    Toast.makeText(QYSdk.getAppContext(), "正在下载中…", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
        prepareDownload(ad, showNotice);
    }

    /**
     * Sets ad.appDownPath before any download so the error callback can delete the partial file.
     * If a file already exists there and DownloadRecordManager accepts it as a valid APK, it is
     * installed and no download starts.
     */
    public final void prepareDownload(AdvertModel ad, boolean show){
        String downloadDir = FileManager.getDownloadDir();
        String path = FileUtils.buildFilePath(ad.url, downloadDir);

        ad.appDownPath = path;

        File localFile = new File(path);
        if (localFile.exists()) {
            if (DownloadRecordManager.isValidApk(QYSdk.getAppContext(), path)) {
                DownloadRecordManager.getInstance(QYSdk.getAppContext()).installApk(ad);
                return;
            } else {
                FileManager.deleteFile(localFile);
            }
        }
        startNewDownload(ad, show);
    }

    public void removeDownloadingUrl(String remoteUrl) {
        synchronized (this) {
            if (downloadingUrls == null || downloadingUrls.isEmpty()) {
                return;
            }
            downloadingUrls.remove(remoteUrl);
        }
    }

    public final void startNewDownload(final AdvertModel ad, boolean show) {
        if (show) {
            String appName = ad.appName;
            String content = StringUtils2.isEmpty(appName) ? "正在下载应用" : appName + "正在下载";
            Toast.makeText(QYSdk.getAppContext(), content, Toast.LENGTH_SHORT).show();
        }
        String downloadDir = FileManager.getDownloadDir();
        final String tag="MyDown";

        // These callbacks run on the main thread, posted by DownloadTask's handler.
        enqueueTask(ad.url, downloadDir, new DownloadListener2() {

            @Override
            public void onStart() {
                Logger.log(tag, "onStartDown");
                DownloadStatusReporter.reportStart(ad);
            }

            @Override
            public void onProgress(int progress) {
                Logger.log(tag, "onProgress:" + progress);

                DownloadStatusReporter.reportProgress(ad,progress);
            }

            @Override
            public void onSuccess(File file) {
                Logger.log(tag, "onSuccess:" + file.getPath());

                DownloadStatusReporter.reportSuccess(ad);
                DownloadRecordManager.getInstance(QYSdk.getAppContext()).installApk(ad);

            }

            @Override
            public void onError(String err) {
                Logger.log(tag, "onError:" + err);
                FileManager.deletePath(ad.appDownPath);
            }
        });
    }

    public void enqueueTask(String remoteUrl, String localDirPath, DownloadListener2 listener) {
        synchronized (this) {
            if (StringUtils2.isEmpty(remoteUrl)) {
                return;
            }
            if (downloadingUrls == null) {
                downloadingUrls = new ArrayList<>();
            }
            // A duplicate URL is ignored here, so the first listener wins and later ones never
            // fire.
            if (downloadingUrls.indexOf(remoteUrl) < 0) {
                downloadingUrls.add(remoteUrl);
                executor.execute(new DownloadTask(remoteUrl, localDirPath, listener, this));
            }
        }
    }

    /**
     * Class loading creates the instance once, on first access to Holder.
     */
    public static class Holder {

        public static DownloadManager instance = new DownloadManager();

        public static DownloadManager getInstance() {
            return instance;
        }
    }
}
