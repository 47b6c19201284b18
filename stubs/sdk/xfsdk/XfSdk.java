// Stand-in of the XF ad SDK (xfsdk), which no registry serves: keeps its parameters and whether it was started.
// It serves no reward video, as its platform says (cyberen.provider.xf.XfPlatform).
package xfsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class XfSdk {
    static final Map<String, String> params = new HashMap<>();
    static boolean started;

    public static void setParam(String key, String value) {
        params.put(key, value);
    }

    public static void init(Context context) {
        started = true;
    }
}
