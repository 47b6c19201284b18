/*
 * Reads and writes strings in the private qys_sdk preferences, fetched again on each call from
 * QYSdk's context. apply writes in the background, and a missing key reads as an empty string.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calsator.libs.QYSdk;

/**
 * The QY SDK's own preferences file.
 */
public class SharedPrefsHelper {

    public static final SharedPrefsHelper instance = new SharedPrefsHelper();

    public static SharedPrefsHelper getInstance() {
        return instance;
    }

    public SharedPreferences prefs() {
        return QYSdk.getAppContext().getSharedPreferences("qys_sdk", Context.MODE_PRIVATE);
    }

    public void putString2(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString2(String key) {
        return prefs().getString(key, "");
    }
}
