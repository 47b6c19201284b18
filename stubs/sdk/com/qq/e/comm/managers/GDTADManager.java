// Stand-in of the GDT ad SDK (com.qq.e): keeps the app id that the SDK was started with.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    public String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }

    public GDTADManager getPM() {
        return this;
    }

    /**
     * A fixed string here; the SDK reports its plugin version.
     */
    public String getPluginVersion() {
        return "stand-in";
    }
}
