/*
 * Keeps one process-wide instance. installApk records the ad under its package name, reports the
 * install start, and opens the system installer through the app's FileProvider. remove drops a
 * record, and openApp launches an installed package.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.calsator.libs.bean.AdvertModel;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads' downloaded APKs: hands them to the installer, keeps each handed one by package name until the
 * app is there, and opens installed apps.
 */
public class DownloadRecordManager {

    public static DownloadRecordManager instance;

    public final Context context;
    /**
     * A concurrent map, so records can be added and removed from different threads. A later ad
     * with the same package replaces the earlier one.
     */
    public final Map<String, AdvertModel> records = new ConcurrentHashMap<>();

    public DownloadRecordManager(Context context) {
        // The application context is kept so the singleton holds on to no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls cannot build two instances. The context passed in later
     * calls is ignored.
     */
    public static synchronized DownloadRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadRecordManager(context);
        }
        return instance;
    }

    /**
     * True when the file is an APK the package manager can read.
     */
    public static boolean isValidApk(Context context, String path) {
        // getPackageArchiveInfo returns null for a missing, partial or non-APK file.
        return context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }

    /**
     * Reports the install start and opens the system installer on the APK at the ad's download path.
     */
    public void installApk(AdvertModel ad) {
        // An ad without a package name is still installed but not recorded, so it cannot be
        // matched by package later.
        if (!StringUtils2.isEmpty(ad.appPackageName)) {
            records.put(ad.appPackageName, ad);
        }
        if (ad.reportEvent != null) {
            ad.reportEvent.onInstallStart(ad.reportBean);
        }
        // The authority must match a FileProvider declared as the package name plus .fileprovider,
        // with the file under one of its paths. Otherwise getUriForFile throws before the
        // installer opens, but after the record and the install-start report.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(ad.appDownPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public void remove(String packageName) {
        if (packageName != null) {
            records.remove(packageName);
        }
    }

    public void openApp(String packageName) {
        // This is null when the package is missing or has no launcher activity, and then nothing
        // happens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
