/*
 * Gives the download folder under the external storage root and deletes files. A delete returns
 * false for a null or empty path, or when File.delete fails, for example on a missing file.
 */
package app.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the QY SDK keeps the APKs it downloads: under the app's folder on external storage, which the app's
 * FileProvider (xml/file_paths) shares with the installer.
 */
public class FileManager {

    public static String getDownloadDir() {
        return new File(Environment.getExternalStorageDirectory(), "leisure/download").getAbsolutePath();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    public static boolean deletePath(String path) {
        return !StringUtils2.isEmpty(path) && deleteFile(new File(path));
    }
}
