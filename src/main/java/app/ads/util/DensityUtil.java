/*
 * Converts dp to whole pixels with the display density, rounded to nearest: 10 dp at density 2.75
 * is 28 px.
 */
package app.ads.util;

import android.content.Context;

/**
 * dp to px for the ad sizes.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
