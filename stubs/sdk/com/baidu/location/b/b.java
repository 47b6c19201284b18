// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the source (b.b) of the last value app.client.handler.LocationMessageHandler hands to ab.a.
package com.baidu.location.b;

public class b {
    private static b instance;

    public static synchronized b a() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public String c() {
        return null;
    }
}
