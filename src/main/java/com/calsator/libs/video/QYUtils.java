/*
 * Static helpers for the video view. They find the Activity behind a context, hide or show its
 * status bar and system UI, set its orientation, and store or read a play position per URL in
 * SharedPreferences. Position storage depends on QYVideoView.SAVE_PROGRESS both ways: while it is
 * off, saving is skipped and reading returns 0.
 */
package com.calsator.libs.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import app.util.DeviceUtils;

/**
 * QYVideoView's helpers: the activity of a context, its bars and orientation, and the saved play position of
 * a URL (kept only while QYVideoView.SAVE_PROGRESS is set).
 */
public class QYUtils {

    /**
     * Unwraps ContextWrapper layers until an Activity is found. Returns null for a context with no
     * Activity underneath, such as the application context.
     */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public static void hideStatusBar(Context context) {
        DeviceUtils.hideStatusBar(scanForActivity(context));
    }

    public static void showStatusBar(Context context) {
        DeviceUtils.showStatusBar(scanForActivity(context));
    }

    public static void hideSystemUI(Context context) {
        DeviceUtils.enterImmersiveMode(scanForActivity(context));
    }

    public static void showSystemUI(Context context) {
        DeviceUtils.restoreSystemUi(scanForActivity(context));
    }

    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = scanForActivity(context);
        // Does nothing when no Activity is found.
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public static void saveProgress(Context context, Object url, long progress) {
        if (QYVideoView.SAVE_PROGRESS) {
            // The URL's text is the key. apply writes to disk in the background, but a read right
            // after already sees the new value in memory.
            context.getSharedPreferences("qys_video_progress", Context.MODE_PRIVATE).edit()
                    .putLong(String.valueOf(url), progress).apply();
        }
    }

    public static long getSavedProgress(Context context, Object url) {
        if (!QYVideoView.SAVE_PROGRESS) {
            return 0;
        }
        return context.getSharedPreferences("qys_video_progress", Context.MODE_PRIVATE).getLong(String.valueOf(url), 0);
    }
}
