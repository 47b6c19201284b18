/*
 * Forwards each NMEA sentence to the handler returned by f_2.a(owner), as message 5 with the
 * sentence as its obj. When that handler is null the sentence is dropped, and the timestamp is
 * never passed on.
 */
package app.client.listener;

import android.location.OnNmeaMessageListener;
import android.os.Message;

public class NmeaListener implements OnNmeaMessageListener {
    public final com.baidu.location.c.f_2 owner;

    public NmeaListener(com.baidu.location.c.f_2 owner) {
        this.owner = owner;
    }

    public void onNmeaMessage(String nmea, long timestamp) {
        if (com.baidu.location.c.f_2.a(owner) != null) {
            Message message = com.baidu.location.c.f_2.a(owner).obtainMessage(5, nmea);
            com.baidu.location.c.f_2.a(owner).sendMessage(message);
        }
    }
}
