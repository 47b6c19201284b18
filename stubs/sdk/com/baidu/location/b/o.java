// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the result dispatcher (b.o) that app.client calls; it delivers nothing.
package com.baidu.location.b;

import com.baidu.location.BDLocation;

public class o {
    private static o instance;

    public static synchronized o c() {
        if (instance == null) {
            instance = new o();
        }
        return instance;
    }

    public static void a(o target, BDLocation location) {
    }

    public void i() {
    }
}
