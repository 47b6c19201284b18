// Stand-in of the Sigmob ad SDK (com.sigmob.windad): starting the SDK keeps the app id it serves.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    String appId;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /**
     * A fixed string here; the SDK reports its version.
     */
    public static String getVersion() {
        return "stand-in";
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        appId = options.appId;
        return true;
    }
}
