/*
 * Downloads one URL to a file on a pool thread and passes each lifecycle event to the main thread.
 * run posts a start event, derives the local path through prepareFile, then streams the body,
 * following up to four redirects by recursion. Each event stores its payload in a field of the
 * task and sends the task itself as a Message to a shared main-looper handler, which reads those
 * fields and calls the listener, and on success or error also the UrlTracker. prepareFile must run
 * before downloadFile because the write path comes from it.
 */
package ad.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class DownloadTask implements Runnable {

    /**
     * One static handler serves every task, and messages are told apart by what: 10203 start,
     * 10204 progress, 10201 success, 10202 error.
     */
    public static final MessageHandler handler = new MessageHandler();

    /**
     * url
     */
    public String remoteUrl;
    /**
     * dir path
     */
    public String localDirPath;
    /**
     * apk path
     */
    public String localFilePath;

    /**
     * Set just before the success message is sent, and the handler reads it on the main thread.
     */
    public File apkFile;
    /**
     * error msg.
     */
    public String errorMsg;

    /**
     * 重定向次数
     */
    public int reconnectCount = 0;

    public DownloadListener2 listener;

    public UrlTracker tracker;

    /**
     * Last value passed to reportProgress. Starting at -1 means the first value, even 0, is sent.
     */
    public int lastSplit = -1;

    public DownloadTask(String remoteUrl, String downloadDir, DownloadListener2 listener, UrlTracker tracker) {

        this.remoteUrl = remoteUrl;
        this.localDirPath = downloadDir;
        this.listener = listener;
        this.tracker = tracker;
    }

    public void notifyStart() {
        handler.obtainMessage(10203, this).sendToTarget();
    }

    /**
     * Stores the value in progress, which getProgress reads when the handler processes the
     * message.
     */
    public void updateProgress(int progress) {

        this.progress = progress;
        handler.obtainMessage(10204, this).sendToTarget();
    }

    public void notifyFinished(File file) {
        this.apkFile = file;
        handler.obtainMessage(10201, this).sendToTarget();
    }

    public void notifyError(String err) {
        this.errorMsg = err;
        handler.obtainMessage(10202, this).sendToTarget();
    }


    /**
     * Posts only when progress rises above the previous call's value, while lastSplit is updated
     * every time. For example, chunk values 10, 10, 11 post 10 and 11 only.
     */
    public final void reportProgress(int progress) {

        if (lastSplit < progress) {
            updateProgress(progress);
        }
        lastSplit = progress;
    }

    /**
     * Opens the URL with 10-second connect and read timeouts. On a 300, 301, 302, 303, 307 or 308
     * response it recurses into the Location header and counts the hop in reconnectCount. Once
     * four hops are used, a further redirect response is not followed and is read as is. Every
     * failure becomes one error event carrying the exception message, and the streams and
     * connection are closed in finally.
     */
    public final void downloadFile(String url) {

        HttpURLConnection connection = null;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            URL realUrl = new URL(url);
            if (url.startsWith("https")) {
                connection = (HttpsURLConnection) realUrl.openConnection();
            } else {
                connection = (HttpURLConnection) realUrl.openConnection();
            }

            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);

            if (connection.getInstanceFollowRedirects()) { // 手动跟随重定向，最多 4 次
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_MOVED_TEMP
                        || code == HttpURLConnection.HTTP_MULT_CHOICE
                        || code == HttpURLConnection.HTTP_MOVED_PERM
                        || code == HttpURLConnection.HTTP_SEE_OTHER
                        || code == 307 || code == 308) {
                    if (reconnectCount < 4) {
                        reconnectCount = reconnectCount + 1;
                        String location = connection.getHeaderField("Location");
                        connection.disconnect();
                        // The recursive call opens and owns the next connection, and return stops
                        // this frame from reading the disconnected one.
                        downloadFile(location);
                        return;
                    }
                }
            }
            connection.connect();
            input = connection.getInputStream();

            int fileLength = connection.getContentLength();
            int total = 0; // 总共读取字节数
            byte[] buffer = new byte[1024];
            int len;
            int progress;

            // localFilePath was set by prepareFile, and a new FileOutputStream truncates any
            // existing file at that path.
            File file = new File(localFilePath);
            output = new FileOutputStream(file);
            while ((len = input.read(buffer)) != -1) {
                total += len;
                // Percent of the reported length read so far: 512000 of 1024000 bytes gives
                // (int)(0.5 * 100) = 50.
                progress = (int) (total * 1.0d / fileLength * 100);
                output.write(buffer, 0, len);
                reportProgress(progress);
            }

            notifyFinished(file);
        } catch (MalformedURLException ex) {
            fail(ex.getMessage());

        } catch (IOException ex) {
            fail(ex.getMessage());
        } catch (Exception ex) {
            fail(ex.getMessage());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect(); // 关闭连接
            }
        }


    }

    /**
     * All errors pass through here, and the text can be null when an exception carries no message.
     */
    public final void fail(String err) {
        notifyError(err);
    }

    /**
     * Rejects URLs that do not start with http, stores the built path in localFilePath, and fails
     * when FileUtils returns no path, for example for a blank directory or one that is not a
     * directory.
     */
    public final boolean prepareFile() {

        if (!FileUtils.isHttpUrl(remoteUrl)) {
            return false;
        }
        String path = FileUtils.buildFilePath(remoteUrl, localDirPath);
        localFilePath = path;
        if (FileUtils.isBlank(path)) {
            return false;
        }
        return true;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used
     * to create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public void run() {

        // Start is posted before validation, so a listener can see onStart followed directly by
        // onError.
        notifyStart();
        if (!prepareFile()) {
            fail("下载校验前错误");
            return;
        }
        downloadFile(remoteUrl);
    }

    /**
     * Bound to the main looper, so every listener and tracker call runs on the UI thread whichever
     * pool thread posted it.
     */
    public static final class MessageHandler extends Handler {

        public MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            // A null or non-task obj is treated as a programming error and thrown on the main
            // thread.
            if (obj == null) {
                throw new IllegalArgumentException("msg must not be null");
            }
            DownloadTask task = null;
            if (obj instanceof DownloadTask) {
                task = (DownloadTask) obj;
            }
            if (task == null) {
                throw new RuntimeException("msg.obj not instanceof HttpThread");
            }
            switch (msg.what) {
                case 10203:
                    if (getListener(task) != null) {
                        getListener(task).onStart();
                    }
                    break;
                case 10202:
                    if (getListener(task) != null) {
                        getListener(task).onError(getErrorMessage(task));
                    }
                    // Error and success both release the URL so DownloadManager accepts it again,
                    // while start and progress do not.
                    if (getCallback(task) != null) {
                        getCallback(task).removeUrl(getUrl(task));
                    }
                    break;
                case 10201:
                    if (getListener(task) != null) {
                        getListener(task).onSuccess(getFile(task));
                    }
                    if (getCallback(task) != null) {
                        getCallback(task).removeUrl(getUrl(task));
                    }
                    break;
                case 10204:
                    if (getListener(task) != null) {
                        getListener(task).onProgress(getProgress(task));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static DownloadListener2 getListener(DownloadTask task) {
        return task.listener;
    }

    public static String getErrorMessage(DownloadTask task) {
        return task.errorMsg;
    }

    public static UrlTracker getCallback(DownloadTask task) {
        return task.tracker;
    }

    public static String getUrl(DownloadTask task) {
        return task.remoteUrl;
    }

    public static File getFile(DownloadTask task) {
        return task.apkFile;
    }

    /**
     * 当前进度
     */
    public int progress;

    public static int getProgress(DownloadTask task) {

        return task.progress;
    }


}
