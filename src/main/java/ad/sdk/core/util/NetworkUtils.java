/*
 * Checks connectivity through ConnectivityManager's active network.
 */
package ad.sdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Any connected type counts, so mobile data passes as well as wifi.
     */
    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != -1;
    }

    /**
     * ConnectivityManager's type of the connected network (0 mobile, 1 wifi), or -1 without one.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or one still connecting all give -1.
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
