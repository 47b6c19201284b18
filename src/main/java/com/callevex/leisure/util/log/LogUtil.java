/*
 * Wraps android.util.Log with one static method pair per level. Each method turns a null or empty
 * message into "null", skips output while showLog is false, and tags the entry with the calling
 * class, method and line. d(message) and e(message, throwable) split messages longer than 3*1024
 * characters into chunks. The tag is read from a fixed stack depth, so the public methods must be
 * called directly from the code whose location should appear.
 */
package com.callevex.leisure.util.log;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    /**
     * When non-empty, this is joined to every tag with a colon. When empty, the bare generated tag
     * is used.
     */
    public static String tagPrefix = "";
    /**
     * Read on every call. It is public, so code can also set it directly instead of going through
     * setShowLog.
     */
    public static boolean showLog = true;

    /**
     * 设置是否打印log
     * @param show
     */
    public static void setShowLog(boolean show){
        showLog = show;
    }


    public static void v(String message) {
        // The substitution runs even when logging is off, so Log never receives a null or empty
        // body.
        if (TextUtils.isEmpty(message)) {
            message = "null";
        }
        if (showLog) {
            Log.v(generateTag(), message);
        }
    }
    public static void v(String message, Throwable throwable) {
        if (TextUtils.isEmpty(message)) {
            message = "null";
        }
        if (showLog) {
            Log.v(generateTag(), message, throwable);
        }
    }

    public static void i(String message) {
        if (TextUtils.isEmpty(message)) {
            message = "null";
        }
        if (showLog) {
            Log.i(generateTag(), message);
        }
    }
    public static void i(String message, Throwable throwable) {
        if (TextUtils.isEmpty(message)) {
            message = "null";
        }
        if (showLog) {
            Log.i(generateTag(), message, throwable);
        }
    }

    public static void d(String message) {
        if (TextUtils.isEmpty(message)) {
            message = "null";
        }
        if (showLog) {
            // The tag is built once, before any chunking, so every chunk carries the same caller
            // tag and the stack is walked only once.
            String tag = generateTag();
            // 日志长度，logcat输出有个日志长度限制，大概4*1024个字节的时候就不输出了
            if (message.length()<=3*1024){
                // 长度小于等于限制直接打印
                Log.d(tag, message);
            }else {
                // Example: a 7000-character message logs 3072 characters, then another 3072, and
                // the loop stops with 856 left, which the line after the loop prints.
                while (message.length() > 3 * 1024) {     //循环分段打印日志
                    String logContent = message.substring(0, 3 * 1024);
                    message = message.substring(logContent.length());
                    Log.d(tag, logContent);
                }
                Log.d(tag, message);//打印剩余日志
            }
        }

    }
    public static void d(String message, Throwable throwable) {
        if (TextUtils.isEmpty(message)) {
            message = "null";
        }
        if (showLog) {
            Log.d(generateTag(), message, throwable);
        }
    }

    public static void w(String message) {
        if (TextUtils.isEmpty(message)) {
            message = "null";
        }
        if (showLog) {
            Log.w(generateTag(), message);
        }
    }
    public static void w(String message, Throwable throwable) {
        if (TextUtils.isEmpty(message)) {
            message = "null";
        }
        if (showLog) {
            Log.w(generateTag(), message, throwable);
        }
    }

    public static void e(String message) {
        if (TextUtils.isEmpty(message)) {
            message = "null";
        }
        if (showLog) {
            Log.e(generateTag(), message);
        }
    }
    public static void e(String message, Throwable throwable) {
        if (TextUtils.isEmpty(message)) {
            message = "null";
        }
        if (showLog) {
            String tag = generateTag();
            // 日志长度，logcat输出有个日志长度限制，大概4*1024个字节的时候就不输出了
            if (message.length()<=3*1024){
                // 长度小于等于限制直接打印
                Log.e(tag, message, throwable);
            }else {
                // Text-only chunks are written here, so the throwable's stack trace is attached
                // only to the final remainder and appears once.
                while (message.length() > 3 * 1024) {     //循环分段打印日志
                    String logContent = message.substring(0, 3 * 1024);
                    message = message.substring(logContent.length());
                    Log.e(tag, logContent);
                }
                Log.e(tag, message, throwable);//打印剩余日志
            }
        }
    }

    public static void wtf(String message) {
        if (TextUtils.isEmpty(message)) {
            message = "null";
        }
        if (showLog) {
            Log.wtf(generateTag(), message);
        }
    }
    public static void wtf(String message, Throwable throwable) {
        if (TextUtils.isEmpty(message)) {
            message = "null";
        }
        if (showLog) {
            Log.wtf(generateTag(), message, throwable);
        }
    }

    private static String generateTag() {
        // Index 4 is taken as the frame that called the public LogUtil method, beyond the frames
        // of getStackTrace, generateTag and that method. Calling through any extra wrapper method
        // shifts this index and reports the wrong location.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String tag = "----LOG-----%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        // Keeps only the part after the last dot, so com.a.Foo becomes Foo. A nested class keeps
        // its $ part, as in Foo$Bar.
        callerClazzName = callerClazzName.substring(callerClazzName
                .lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(),
                caller.getLineNumber());
        // With tagPrefix set to App, that example becomes
        // App:----LOG-----MainActivity.onCreate(L:42).
        tag = TextUtils.isEmpty(tagPrefix) ? tag : tagPrefix + ":" + tag;
        return tag;
    }
}
