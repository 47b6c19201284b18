/*
 * String and path helpers for downloads: checking a URL, choosing an .apk file name, and joining
 * it onto a directory that is created if it is absent.
 */
package ad.download;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

    public static boolean isBlank(String text) {
        return null == text || text.trim().length() < 1;
    }

    /**
     * Any text starting with http passes, https included, and nothing further is parsed.
     */
    public static boolean isHttpUrl(String url) {
        if (isBlank(url)) {
            return false;
        } else if (url.startsWith("http")) {
            return true;
        }
        return false;
    }

    /**
     * When the URL ends in .apk and has a slash after position 0, the name is the substring from
     * that last slash. Otherwise it is the hex MD5 of the URL plus .apk, so the same URL always
     * maps to the same file.
     */
    public static String getFileName(String url) {
        if (!isHttpUrl(url)) {
            return null;
        }

        int index = url.lastIndexOf("/");
        if (index > 0 && url.endsWith(".apk")) {
            return url.substring(index);
        }
        return md5(url) + ".apk";
    }

    /**
     * Returns null when the name or directory is blank or the directory path is not a directory. A
     * failed mkdirs shows up through that isDirectory check.
     */
    public static String buildFilePath(String url, String localDirPath) {
        String fileName = getFileName(url);

        if (isBlank(fileName)) {
            return null;
        }
        if (isBlank(localDirPath)) {
            return null;
        }
        File localDir = new File(localDirPath);
        if (!localDir.exists()) {
            localDir.mkdirs();
        }
        if (!localDir.isDirectory()) {
            return null;
        }
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(localDirPath);
        if (!localDirPath.endsWith(File.separator)) {
            sBuilder.append(File.separator);
        }
        sBuilder.append(fileName);
        return sBuilder.toString();
    }

    public static String md5(String url) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md5.update(url.getBytes());
        // Reads the digest bytes as a positive number, then formats it in base 16.
        BigInteger bi = new BigInteger(1, md5.digest());
        return bi.toString(16);
    }
}
