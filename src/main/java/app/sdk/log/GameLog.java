/*
 * Writes info-level log lines under the fixed tag "GameMediaSDK".
 */
package app.sdk.log;

import android.util.Log;

public class GameLog {

    public static void log(String logInfo){
        Log.i("GameMediaSDK",logInfo);
    }
}
