// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// the client's state as app.client.LocationServiceConnection and LocationStartThread read and set it through its
// static accessors; it starts and binds nothing itself.
package com.baidu.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;

import com.baidu.location.b.d_2;

public class LocationClient {
    private Messenger serviceMessenger;
    private boolean connected;
    private boolean registered;
    private Messenger replyMessenger;
    private Bundle optionBundle;
    private Object pendingRequest;
    private Boolean pendingFlag;
    private Handler handler;
    private d_2 locator;
    private Context context;
    private LocationClientOption option;

    public static void a(LocationClient client, Messenger messenger) {
        client.serviceMessenger = messenger;
    }

    public static Messenger a(LocationClient client) {
        return client.serviceMessenger;
    }

    public static void a(LocationClient client, boolean connected) {
        client.connected = connected;
    }

    public static boolean b(LocationClient client) {
        return client.registered;
    }

    public static Handler c(LocationClient client) {
        return client.handler;
    }

    public static Messenger d(LocationClient client) {
        return client.replyMessenger;
    }

    public static Bundle e(LocationClient client) {
        return client.optionBundle;
    }

    public static Object f(LocationClient client) {
        return client.pendingRequest;
    }

    public static Boolean g(LocationClient client) {
        return client.pendingFlag;
    }

    public static d_2 h(LocationClient client) {
        return client.locator;
    }

    public static void a(LocationClient client, d_2 locator) {
        client.locator = locator;
    }

    public static Context i(LocationClient client) {
        return client.context;
    }

    public static LocationClientOption j(LocationClient client) {
        return client.option;
    }
}
