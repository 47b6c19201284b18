// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the Wi-Fi manager (c.i_2) that app.client reads and app.client.listener.StartupTask updates through its owner
// (i_2.a_2); it scans nothing.
package com.baidu.location.c;

public class i_2 {
    private static i_2 instance;
    private boolean started;
    private boolean forceUpdate;

    public static synchronized i_2 a() {
        if (instance == null) {
            instance = new i_2();
        }
        return instance;
    }

    public static boolean a(i_2 manager) {
        return manager.started;
    }

    public static void a(i_2 manager, boolean forceUpdate) {
        manager.forceUpdate = forceUpdate;
    }

    public static void b(i_2 manager) {
    }

    public boolean i() {
        return false;
    }

    public h_2 n() {
        return null;
    }

    public static class a_2 {
        public i_2 this$0;
    }
}
