// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: its ads are plain placeholder views.
// Its placeholder, callbacks and full-screen ads are the shared standin.AdPlaceholder's.
package com.kwad.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdPlaceholder;

public final class StandIn {
    /** How long a stand-in video plays before it completes. */
    public static final long VIDEO_MS = AdPlaceholder.VIDEO_MS;
    public static final int LOAD_ERROR = 40001;
    static final AdPlaceholder AD = new AdPlaceholder("快手 ad", 0xFFE8590C);

    public static void post(Runnable task) {
        AdPlaceholder.post(task);
    }

    public static void later(Runnable task) {
        AdPlaceholder.later(task);
    }

    /** Why a load fails, or null when the SDK can serve an ad; its code is LOAD_ERROR. */
    public static String loadError() {
        return KsAdSDK.getAppId() == null ? "SDK not initialised" : null;
    }

    public static TextView view(Context context, Runnable onClick) {
        return AD.view(context, onClick);
    }

    public static FrameLayout frame(Context context, Runnable onClick, String button, Runnable onButton) {
        return AD.frame(context, onClick, button, onButton);
    }
}
