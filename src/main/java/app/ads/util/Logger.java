/*
 * Thin wrapper over android.util.Log in which every overload funnels into debug, error or info,
 * and each of those writes only while the shared enabled flag is true.
 */
package app.ads.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class Logger {

    /**
     * Public and static, so setting it anywhere silences or restores all output from this class at
     * once.
     */
    public static boolean enabled = true;

    /**
     * 日志调试
     */
    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    /**
     * Single-argument overloads fill in fixed tags: debug, log or error.
     */
    public static void debug(String msg) {
        debug("debug", msg);
    }

    /** The QY SDK's forms of debug. */
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String msg) {
        debug("log", msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * 是否可用
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 异常
     */
    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void error(String msg) {
        error("error", msg);
    }

    /**
     * 信息
     */
    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

}
