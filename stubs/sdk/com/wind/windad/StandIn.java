// Stand-in of the Sigmob ad SDK under its older package (com.wind.windad), which no registry serves: its ads are plain placeholder views.
// Its placeholder, callbacks and full-screen ads are the shared standin.AdPlaceholder's.
package com.wind.windad;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdPlaceholder;

public final class StandIn {
    /** How long a stand-in video plays before it completes. */
    public static final long VIDEO_MS = AdPlaceholder.VIDEO_MS;
    public static final int LOAD_ERROR = 600100;
    static final AdPlaceholder AD = new AdPlaceholder("Wind ad", 0xFF5B2C8F);

    public static void post(Runnable task) {
        AdPlaceholder.post(task);
    }

    public static void later(Runnable task) {
        AdPlaceholder.later(task);
    }

    /** Why a load fails, or null when the SDK can serve an ad; its code is LOAD_ERROR. */
    public static String loadError() {
        return WindAds.sharedAds().appId == null ? "SDK not initialised" : null;
    }

    public static TextView view(Context context, Runnable onClick) {
        return AD.view(context, onClick);
    }

    public static FrameLayout frame(Context context, Runnable onClick, String button, Runnable onButton) {
        return AD.frame(context, onClick, button, onButton);
    }
}
