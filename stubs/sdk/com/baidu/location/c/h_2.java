// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// a Wi-Fi scan result (c.h_2), handed on by app.client.handler.LocationMessageHandler.
package com.baidu.location.c;

public class h_2 {
}
