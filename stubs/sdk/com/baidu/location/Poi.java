// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// a point of interest, built by app.client.PoiCreator from the five values it reads.
package com.baidu.location;

public class Poi {
    public Poi(String id, String name, double rank, String tags, String addr) {
    }
}
