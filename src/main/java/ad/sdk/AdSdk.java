/*
 * Static state only; initialized is volatile, so a write from the init thread is seen by other
 * threads.
 */
package ad.sdk;

/**
 * The QY SDK's init state: the app id that QYSdk.init was given, and whether the QY config has been fetched
 * (ReportClient.initAd).
 */
public class AdSdk {

    public static volatile boolean initialized;
    public static String appId;

    public static String getAppId() {
        return appId;
    }
}
