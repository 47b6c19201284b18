// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the location service core (b.ac) whose handler app.client.handler.LocationMessageHandler re-posts to.
package com.baidu.location.b;

import android.os.Handler;

public class ac {
    private static ac instance;

    public static synchronized ac a() {
        if (instance == null) {
            instance = new ac();
        }
        return instance;
    }

    private Handler handler;

    public static Handler a(ac service) {
        return service.handler;
    }

    public void c() {
    }
}
