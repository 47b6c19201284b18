// Stand-in of the GDT ad SDK (com.qq.e), which no registry serves: its ads are plain placeholder views.
// Its placeholder, callbacks and full-screen ads are the shared standin.AdPlaceholder's.
package com.qq.e.comm;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import standin.AdPlaceholder;

public final class StandIn {
    /** How long a stand-in video plays before it completes. */
    public static final long VIDEO_MS = AdPlaceholder.VIDEO_MS;
    private static final AdPlaceholder AD = new AdPlaceholder("GDT ad", 0xFF1E6FD9);

    public static void post(Runnable task) {
        AdPlaceholder.post(task);
    }

    public static void later(Runnable task) {
        AdPlaceholder.later(task);
    }

    /** The error a load ends in, or null when the SDK can serve an ad. */
    public static AdError loadError() {
        return GDTADManager.getInstance().appId == null ? new AdError(2001, "SDK not initialised") : null;
    }

    public static TextView view(Context context, Runnable onClick) {
        return AD.view(context, onClick);
    }

    public static FrameLayout frame(Context context, Runnable onClick, String button, Runnable onButton) {
        return AD.frame(context, onClick, button, onButton);
    }

    public static void showFullScreen(Activity activity, Runnable onClick, Runnable onClose) {
        AD.showFullScreen(activity, onClick, onClose);
    }
}
