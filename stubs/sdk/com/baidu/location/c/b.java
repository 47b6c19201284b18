// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the scanner (c.b) that app.client.listener's scan tasks run through their owners (b.a_2, b.b_2); it scans
// nothing.
package com.baidu.location.c;

public class b {
    public static void a(b scanner) {
    }

    public static class a_2 {
        public b this$0;
    }

    public static class b_2 {
        public b this$0;
    }
}
