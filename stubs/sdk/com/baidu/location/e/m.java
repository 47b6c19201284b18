// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the SDK's settings (e.m) that app.client reads: the request interval, the off switch and the storage folder.
package com.baidu.location.e;

public class m {
    public static long R = 1000L;

    public static boolean b() {
        return false;
    }

    public static String k() {
        return System.getProperty("java.io.tmpdir");
    }
}
