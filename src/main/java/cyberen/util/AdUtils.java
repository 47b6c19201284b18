/*
 * Stateless helpers. YlhPlatform uses the process check and the random unit-id choice; the other
 * helpers report device, process and signing details. The only outside state read is
 * AdConfig.processNames. Lookups that can fail fall back to an empty string or, for the device id,
 * to a fresh random UUID.
 */
package cyberen.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import app.error.AdConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class AdUtils {
    public static String getAndroidId(Context context) {
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        } else {
            // A new UUID is made on each call, so without an ANDROID_ID two calls return different
            // ids.
            return UUID.randomUUID().toString();
        }
    }

    public static boolean hasMultipleProcesses() {
        // Two or more process names give true; one or none gives false.
        if (AdConfig.processNames.size() >= 2) {
            return true;
        }
        return false;
    }

    public static String pickRandom(List<String> adIds) {
        // A one-element list skips Random; e.g. [a, b, c] calls nextInt(3) for an index from 0 to
        // 2.
        if (adIds.size() == 1) {
            return adIds.get(0);
        } else {
            Random random = new Random();
            int index = random.nextInt(adIds.size());
            return adIds.get(index);
        }
    }

    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
        if (runningProcesses == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
            // Returns the name of the entry whose pid is this process; if none matches, or the
            // service or list is missing, the result is an empty string.
            if (process.pid == Process.myPid() && process.processName != null) {
                return process.processName;
            }
        }
        return "";
    }

    public static String getSignatureSha1(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed.
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] publicKey = digest.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (byte b : publicKey) {
                // 0xFF & b maps a negative byte to 0–255 before hex conversion, e.g. byte -1 gives
                // "FF"; a single digit gets a leading 0, so each byte takes two characters.
                String appendString = Integer.toHexString(0xFF & b)
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon, e.g. "AB:0C:" becomes "AB:0C".
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

}
