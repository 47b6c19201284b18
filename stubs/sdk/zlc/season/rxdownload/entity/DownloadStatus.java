// Stand-in for RxDownload (zlc.season.rxdownload), which no registry serves: the progress of one download.
package zlc.season.rxdownload.entity;

import java.util.Locale;

public class DownloadStatus {
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public String getStatus() {
        return downloadSize < totalSize ? "downloading" : "completed";
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public String getFormatTotalSize() {
        return format(totalSize);
    }

    public String getFormatDownloadSize() {
        return format(downloadSize);
    }

    public String getFormatStatusString() {
        return getFormatDownloadSize() + "/" + getFormatTotalSize();
    }

    public String getPercent() {
        return String.format(Locale.US, "%.2f%%", totalSize == 0 ? 0 : downloadSize * 100.0 / totalSize);
    }

    private static String format(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024));
    }
}
