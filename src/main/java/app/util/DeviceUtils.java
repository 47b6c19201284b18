/*
 * Switches an activity's window between full screen and normal. The window flag hides only the
 * status bar, while the system UI flags also hide the navigation bar, and IMMERSIVE_STICKY lets a
 * swipe show the bars briefly before they hide again. Each method does nothing for a null
 * activity.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar and system bars of a full-screen ad page.
 */
public class DeviceUtils {

    public static void hideStatusBar(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void showStatusBar(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void enterImmersiveMode(Activity activity) {
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static void restoreSystemUi(Activity activity) {
        if (activity != null) {
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every system UI flag, not just those
            // enterImmersiveMode set.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
