// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the GNSS data collector (b.aa) that app.client.handler.LocationMessageHandler feeds; it keeps nothing.
package com.baidu.location.b;

import android.location.GnssNavigationMessage;

public class aa {
    private static aa instance;

    public static synchronized aa a() {
        if (instance == null) {
            instance = new aa();
        }
        return instance;
    }

    public void a(GnssNavigationMessage message, long gpsTime) {
    }

    public void b() {
    }
}
