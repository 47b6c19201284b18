// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the GPS locator (b.g_2) that app.client.handler hands locations and its upload file to; it keeps and sends
// nothing.
package com.baidu.location.b;

import android.location.Location;

import java.io.File;

public class g_2 {
    private static g_2 instance;

    public static synchronized g_2 a() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    public void a(Location location) {
    }

    public static void a(g_2 locator, Location location) {
    }

    public static void a(g_2 locator, File file, String url) {
    }
}
