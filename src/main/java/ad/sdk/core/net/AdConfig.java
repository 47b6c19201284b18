/*
 * Global static fields shared by the loaders and adapters, with no synchronization; the enabled
 * flags decide which sequence entries a loader tries. The device-id helpers read and write through
 * SpStore, which keeps the id together with its type text, such as oaid or uuid.
 */
package ad.sdk.core.net;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

import ad.core.AdCloseListener;
import ad.core.FullScreenCallback;
import app.ads.util.SpStore;

/**
 * State of the mediation SDK for the process: the app key, which networks AdManager.init enabled
 * from the server config, the OpenDSP keys, the screen size, and the device id helpers.
 */
public class AdConfig {
    public static String appKey;

    /**
     * Each flag decides whether entries of that network in a sequence are tried or passed over;
     * all start false.
     */
    public static boolean chuanshanjiaEnabled;
    public static boolean gdtEnabled;
    public static boolean xuefeiEnabled;
    public static boolean kuaishouEnabled;
    public static boolean sigmobEnabled;
    public static boolean onewayEnabled;
    public static boolean opendspEnabled;

    /** OpenDSP key from the config's "opendsp" entry, and the default key OpenDSP starts with. */
    public static String opendspKey;
    public static String opendspId;

    public static int screenWidth;
    public static int screenHeight;

    /** Ad view size asked of the networks, in dp. */
    public static int WIDTH = 360;
    public static int HEIGHT = 640;

    public static boolean hasCachedOaid(Context context) {
        // True only when the stored type is oaid and the stored id is non-empty; getDeviceId is
        // dereferenced, so it has to return a non-null value.
        return "oaid".equals(SpStore.getDeviceTypeText(context)) && !SpStore.getDeviceId(context).equals("");
    }

    public static String getOaid(Context context) {
        // Returns an empty string rather than a stored id of another type, such as a uuid.
        return hasCachedOaid(context) ? SpStore.getDeviceId(context) : "";
    }

    /** Where no OAID or IMEI can be had, a random id made once stands for the device. */
    public static void loadFallbackId(Context context) {
        // Runs only when no id is stored at all, so an existing oaid or earlier uuid is kept; the
        // type is written after the id.
        if (SpStore.getDeviceId(context).equals("")) {
            SpStore.saveDeviceId(context, UUID.randomUUID().toString());
            SpStore.saveDeviceTypeText(context, "uuid");
        }
    }

    /** The content pages' listeners, set by the app that opens them (com.kc.openset). */
    public static AdCloseListener adCloseListener;
    public static DialListener dialListener;
    public static FullScreenCallback rewardListener;
    public static ShareListener shareListener;

    public interface DialListener {
        void onTopPrize();

        void onSmallPrize();
    }

    public interface ShareListener {
        void share(Activity activity);
    }

    /** The id of one reward request that the content pages report to the server. */
    public static String createRequestId() {
        // A new random UUID on each call, so the caller has to keep the value to report the same
        // request twice.
        return UUID.randomUUID().toString();
    }

    public static String getDeviceId(Context context) {
        return SpStore.getDeviceId(context);
    }
}
