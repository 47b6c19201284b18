/*
 * Keeps one SharedPreferences handle and one Editor for the whole process; ConfigStore stores the
 * raw config JSON through it. Writes use commit, so each put blocks until the value is written,
 * and the same editor is reused for every call.
 */
package cyberen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper over the private "CybeRenSp" preferences file. init must run before any put or get,
 * since prefs and editor are set there.
 */
public class SdkBootstrap {
    public static SdkBootstrap instance;

    public boolean initialized = false;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static SdkBootstrap getInstance() {
        if (instance == null) {
            synchronized (SdkBootstrap.class) {
                if (instance == null) {
                    instance = new SdkBootstrap();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("CybeRenSp", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();
        initialized = true;
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        // A missing key reads as "" here and as 0 in getLong, so a stored "" or 0 cannot be told
        // apart from an absent key.
        return prefs.getString(key, "");
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public boolean isInitialized() {
        return initialized;
    }
}
