// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the internal locator (b.d_2) that app.client.LocationStartThread creates and starts, with the timer owner (d_2.b)
// and the scored entry (d_2.c_2) that app.client.handler uses. The constructor's last argument is the empty access
// marker app.client.handler.EmptyHolderB, passed as null. Starting does nothing here.
package com.baidu.location.b;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import app.client.handler.EmptyHolderB;

public class d_2 {
    public d_2(Context context, LocationClientOption option, LocationClient client, EmptyHolderB marker) {
    }

    public void a() {
    }

    public void c() {
    }

    public static class b {
        public boolean f;

        public static void c(b owner) {
        }
    }

    public static class c_2 {
        public int b;
    }
}
