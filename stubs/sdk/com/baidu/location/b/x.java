// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the service state (b.x) that app.client reads: its start time and the values handed on to ab.a; nothing sets
// them here.
package com.baidu.location.b;

public class x {
    private static long startTime;
    private static String source;
    private static String device;
    private static String extra;

    public static long b() {
        return startTime;
    }

    public static String c() {
        return source;
    }

    public static String d() {
        return device;
    }

    public static String a() {
        return extra;
    }
}
