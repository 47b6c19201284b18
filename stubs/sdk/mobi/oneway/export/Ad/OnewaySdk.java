// Stand-in of the Oneway ad SDK (mobi.oneway.export): configuring the SDK keeps the key it serves.
package mobi.oneway.export.Ad;

import android.content.Context;

public class OnewaySdk {
    static String appKey;

    public static void configure(Context context, String appKey) {
        OnewaySdk.appKey = appKey;
    }

    /**
     * Does nothing here; the SDK switches its debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }
}
