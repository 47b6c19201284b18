package cyberen.util;

import android.util.Log;

import app.error.AdConfig;

/**
 * Output appears only while AdConfig.debug is true; otherwise every call does nothing. The default
 * tag is "CybeRenSDK".
 */
public class AdLog {
    public static void logInfo(String log) {
        logInfoWithTag("CybeRenSDK", log);
    }

    public static void logInfoWithTag(String tag, String log) {
        if (AdConfig.debug == true) {
            Log.i(tag, log);
        }
    }

    public static void logError(String log) {
        logErrorWithTag("CybeRenSDK", log);
    }

    public static void logErrorWithTag(String tag, String log) {
        if (AdConfig.debug == true) {
            Log.e(tag, log);
        }
    }
}
