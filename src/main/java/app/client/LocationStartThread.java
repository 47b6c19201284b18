/*
 * Runs on a background thread. It creates a d_2 from the client's i and j values and the client
 * itself, but only when the client holds none yet, then calls a() and c() on it in that order.
 */
package app.client;

import com.baidu.location.LocationClient;
import com.baidu.location.b.d_2;

/**
 * 在后台线程中按需创建 d_2 实例并依次调用其 a() 与 c()
 */
public class LocationStartThread extends Thread {
    public final LocationClient client;

    public LocationStartThread(LocationClient client) {
        this.client = client;
    }

    public void run() {
        try {
            if (LocationClient.h(client) == null) {
                LocationClient.a(client, new d_2(LocationClient.i(client), LocationClient.j(client), client, null));
            }

            // The instance is read again here, so an existing one is reused and a new one is
            // started in the same way.
            if (LocationClient.h(client) != null) {
                LocationClient.h(client).a();
                LocationClient.h(client).c();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
