// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the report sender (b.ab) that app.client.handler.LocationMessageHandler calls; nothing is sent.
package com.baidu.location.b;

import com.baidu.location.c.h_2;

public class ab {
    private static ab instance;

    public static synchronized ab a() {
        if (instance == null) {
            instance = new ab();
        }
        return instance;
    }

    public static void a(String source, h_2 scan, String device, String extra) {
    }

    public void c() {
    }
}
