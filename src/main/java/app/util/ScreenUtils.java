/*
 * Reads the screen width in pixels from QYSdk's application context, which must already be set.
 */
package app.util;

import com.calsator.libs.QYSdk;

public class ScreenUtils {

    public static int getWidthPx() {
        return QYSdk.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
}
