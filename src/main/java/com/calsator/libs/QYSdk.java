/*
 * Holds the process-wide state of the ad SDK in static fields: init keeps the application context
 * and sets the app id on AdSdk, then starts the public IP lookup, and setOaid stores a device id.
 */
package com.calsator.libs;

import android.content.Context;

import ad.sdk.AdSdk;
import app.netinfo.IpLocator;

/**
 * QY media SDK entry: init with the app's QY app id; the ads then fetch the QY config on their first load.
 */
public class QYSdk {

    public static Context appContext;
    public static String oaid;

    public static void init(Context context, String appId) {
        // The application context is kept instead of the caller's, so a static field never holds
        // an activity.
        appContext = context.getApplicationContext();
        AdSdk.appId = appId;
        // The device's public IP goes with the ad requests and the tracking URLs.
        IpLocator.getInstance().fetchCityInfo();
    }

    public static void setOaid(String id) {
        oaid = id;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
