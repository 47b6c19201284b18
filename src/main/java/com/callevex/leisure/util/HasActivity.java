/*
 * Reports whether an activity can no longer be used. A null or finishing activity counts as gone,
 * and on API 17 and above so does one that isDestroyed reports as destroyed.
 */
package com.callevex.leisure.util;

import android.app.Activity;
import android.os.Build;

public class HasActivity {


    /**
     * 判断activity是否已不存在
     *
     * @return true activity已经不存在了
     */
    public static boolean isDestroy(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        // The version check comes first so that && short-circuits and isDestroyed, which only
        // exists from API 17, is never called on older devices. On those devices, a non-finishing
        // activity is treated as alive.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }
}
