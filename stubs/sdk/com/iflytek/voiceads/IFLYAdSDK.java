// Stand-in of the iFLYTEK ad SDK (com.iflytek.voiceads): the SDK serves ads once it is started.
package com.iflytek.voiceads;

import android.content.Context;

public class IFLYAdSDK {
    static boolean initialised;

    /**
     * Ignored in this stub.
     */
    public static void setParameter(String key, String value) {
    }

    public static void init(Context context) {
        initialised = true;
    }
}
