/*
 * Reacts to binding events for the location service. On connect it wraps the binder in a
 * Messenger, stores it on the LocationClient and sets a boolean flag on the client to true. It
 * then either sends message 11 to the service or posts message 2 to the client's own handler. On
 * disconnect it clears the stored Messenger and sets the same flag back to false.
 */
package app.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.baidu.location.LocationClient;

public class LocationServiceConnection implements ServiceConnection {
    public final LocationClient client;

    public LocationServiceConnection(LocationClient client) {
        this.client = client;
    }

    public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder) {

        // 将服务端的Binder 转换成用于客户端通信的Messenger
        LocationClient.a(client, new Messenger(paramIBinder));

        // If reading the stored Messenger back gives null, the method stops before setting the
        // flag or sending anything.
        if (LocationClient.a(client) == null) {
            return;
        }
        LocationClient.a(client, true);
        Log.d("baidu_location_client", "baidu location connected ...");

        // When b(client) is false, a message with what 11 carries the client's reply Messenger and
        // bundle to the service. When it is true, only message 2 is posted locally.
        if (!LocationClient.b(client)) {
            try {
                Message message = Message.obtain(null, 11);
                message.replyTo = LocationClient.d(client);
                message.setData(LocationClient.e(client));
                LocationClient.a(client).send(message);
                LocationClient.a(client, true);
                // Message 4 is posted only if send succeeded and f(client) is non-null. Any
                // exception from send skips it without logging.
                if (LocationClient.f(client) != null) {
                    LocationClient.g(client).booleanValue();
                    LocationClient.c(client).obtainMessage(4).sendToTarget();
                }
            } catch (Exception e) {
            }

        } else {
            LocationClient.c(client).obtainMessage(2).sendToTarget();
        }
    }

    /**
     * Undoes the connect path: it clears the Messenger and resets the flag, so no message is sent
     * until the next connect.
     */
    public void onServiceDisconnected(ComponentName name) {
        LocationClient.a(client, (Messenger) null);
        LocationClient.a(client, false);
    }

}
