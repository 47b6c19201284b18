// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the shared executor (b.z), of which app.client.handler.ExecutorTask asks for one; none here.
package com.baidu.location.b;

import java.util.concurrent.ExecutorService;

public class z {
    private static z instance;

    public static synchronized z a() {
        if (instance == null) {
            instance = new z();
        }
        return instance;
    }

    public ExecutorService c() {
        return null;
    }
}
