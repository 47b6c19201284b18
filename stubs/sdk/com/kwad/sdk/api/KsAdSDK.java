// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api): starting the SDK keeps the app id it serves.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static String appId;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /**
     * Stores only the app id, while the real SDK starts itself up here.
     */
    public static boolean init(Context context, SdkConfig config) {
        appId = config.appId;
        return appId != null;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
