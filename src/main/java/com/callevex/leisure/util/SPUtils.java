/*
 * Singleton over one private SharedPreferences file. init builds the instance from the application
 * context and must run before getInstance, which returns null until then. Every put applies its
 * own edit asynchronously, while logoff removes all the user-prefixed keys in a single edit.
 */
package com.callevex.leisure.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences 工具类: 账号信息 (sp_user_*)、配置 (sp_config_*) 与应用设置存在同一个文件里。
 */
public class SPUtils {

    public static final String FILE_NAME = "leisure_sp";
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        // Using the application context keeps the static instance from holding an activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SPUtils(context);
    }

    public static SPUtils getInstance() {
        return instance;
    }

    /**
     * 取字符串, 没有时返回 "", 从不返回 null
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        String value = sp.getString(key, defValue);
        // Also covers a caller passing null as defValue, keeping the never-null promise.
        return value == null ? "" : value;
    }

    public void putString(String key, String value) {
        // apply writes in the background; a read right after it already sees the new value in
        // memory.
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        // Reading a key that was stored with another type throws ClassCastException from
        // SharedPreferences.
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * 退出登录: 清除账号信息 (sp_user_*), 保留配置与应用设置
     */
    public void logoff() {
        SharedPreferences.Editor editor = sp.edit();
        // Keys come from a snapshot of all entries and are removed through one editor that is
        // applied once.
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            if (entry.getKey().startsWith("sp_user_")) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }
}
