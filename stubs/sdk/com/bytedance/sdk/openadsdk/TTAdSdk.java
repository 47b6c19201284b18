// Stand-in of the Pangle ad SDK (com.bytedance.sdk.openadsdk): starting the SDK keeps the app id it serves.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static String appId;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        appId = config.appId;
        return MANAGER;
    }

    public static TTAdManager init(Context context, TTAdConfig config, InitCallback callback) {
        init(context, config);
        // Always reports success at once in this stub; the SDK can report failure instead.
        callback.success();
        return MANAGER;
    }

    /** Updates the settings of the started SDK; the app id stays the one it was started with. */
    public static void updateAdConfig(TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
