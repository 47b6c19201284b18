// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the request trigger (b.k) that app.client.handler.LocationMessageHandler runs; nothing is requested.
package com.baidu.location.b;

public class k {
    private static k instance;

    public static synchronized k a() {
        if (instance == null) {
            instance = new k();
        }
        return instance;
    }

    public void d() {
    }
}
