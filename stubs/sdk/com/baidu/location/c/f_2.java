// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the GPS manager (c.f_2) whose handler app.client.listener.NmeaListener posts NMEA sentences to; none here.
package com.baidu.location.c;

import android.os.Handler;

public class f_2 {
    private Handler handler;

    public static Handler a(f_2 owner) {
        return owner.handler;
    }
}
