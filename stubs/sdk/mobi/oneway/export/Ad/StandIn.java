// Stand-in of the Oneway ad SDK (mobi.oneway.export), which no registry serves: its ads are plain placeholder views.
// Its placeholder, callbacks and full-screen ads are the shared standin.AdPlaceholder's.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdPlaceholder;

public final class StandIn {
    /** How long a stand-in video plays before it completes. */
    public static final long VIDEO_MS = AdPlaceholder.VIDEO_MS;
    private static final AdPlaceholder AD = new AdPlaceholder("Oneway ad", 0xFFC2185B);

    public static void post(Runnable task) {
        AdPlaceholder.post(task);
    }

    public static void later(Runnable task) {
        AdPlaceholder.later(task);
    }

    /** Why a load fails, or null when the SDK can serve an ad. */
    public static String loadError() {
        return OnewaySdk.appKey == null ? "SDK not initialised" : null;
    }

    public static TextView view(Context context, Runnable onClick) {
        return AD.view(context, onClick);
    }

    public static FrameLayout frame(Context context, Runnable onClick, String button, Runnable onButton) {
        return AD.frame(context, onClick, button, onButton);
    }

    /** A splash in the container until its skip button is pressed or VIDEO_MS is over; onClose runs once. */
    public static void splash(ViewGroup container, Runnable onClick, Runnable onClose) {
        AD.splash(container, onClick, onClose);
    }

    public static void showFullScreen(Activity activity, Runnable onClick, Runnable onClose) {
        AD.showFullScreen(activity, onClick, onClose);
    }
}
