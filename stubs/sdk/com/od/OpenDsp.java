// Stand-in of the OpenDSP ad SDK (com.od): keeps the app key that its ads are served for.
package com.od;

import android.content.Context;

public class OpenDsp {
    static String appKey;

    public static void init(Context context, String appKey) {
        OpenDsp.appKey = appKey;
    }

    public static void updateAppKey(String appKey) {
        OpenDsp.appKey = appKey;
    }

    public static void setIsDebug(boolean debug) {
    }
}
