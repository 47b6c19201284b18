// Stand-in for the Baidu location SDK (com.baidu.location), a device/location service that is not rebuilt here:
// a location result, with the parcel constructor that app.client.BDLocationCreator calls (its second argument is
// the empty access marker app.client.EmptyHolderA, passed as null).
package com.baidu.location;

import android.os.Parcel;

import app.client.EmptyHolderA;

public class BDLocation {
    public BDLocation(Parcel parcel, EmptyHolderA marker) {
    }
}
