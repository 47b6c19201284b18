// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the worker (b.s) whose tasks app.client.handler runs; it does no work.
package com.baidu.location.b;

import java.util.concurrent.ExecutorService;

public class s {
    public static void a(s owner) {
    }

    public static boolean b(s owner) {
        return false;
    }

    public static void c(s owner) {
    }

    public void a(ExecutorService executor) {
    }

    public void d() {
    }
}
