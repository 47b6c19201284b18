/*
 * Process-wide static fields hold the flow SDK's state: flags set at init, the ad switches and
 * dispatch settings copied from the server's config, and one flag per ad platform that has
 * started. Nothing here is synchronized, so threads share them as plain static fields.
 */
package app.error;

import java.util.ArrayList;
import java.util.List;

import cyberen.config.AdConfigSpec;

/**
 * State of the flow SDK for the process: what init stored from the server's config, which
 * platforms are ready, and the device and app ids.
 */
public class AdConfig {
    /**
     * Fields without an initializer start as false, 0 or null, so platformIds and policies stay
     * null until the config stores them.
     */
    public static boolean initialized;
    public static boolean testMode;
    public static boolean debug;
    public static String appId;
    public static String deviceId;
    public static String oaid;
    /** Names of the app's processes that are known to run. */
    public static List<String> processNames = new ArrayList<>();

    // From the server's config
    /** Whether events are committed (MatTracker). */
    public static boolean enabled;
    public static boolean adsEnabled;
    public static boolean openFull;
    public static boolean openInterstitial;
    public static boolean openBanner;
    public static boolean openFeed;
    public static boolean openGame;
    public static String appName;
    public static String packageName;
    public static String sha1;
    /** 0 weighted random among the platforms, 1 round robin over platformIds. */
    public static int dispatchMode;
    public static int retryCount;
    public static List<Integer> platformIds;
    /** The platforms with their weights. */
    public static List<AdConfigSpec.PlatformConfig> policies;

    // Platforms started
    public static boolean csjAvailable;
    public static boolean ylhAvailable;
    public static boolean wwAvailable;
    public static boolean sigMobAvailable;
    public static boolean qysAvailable;
    public static boolean ksAvailable;
    public static boolean xfEnabled;
}
