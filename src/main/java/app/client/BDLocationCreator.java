/*
 * Rebuilds BDLocation objects from a Parcel for Android's Parcelable mechanism. It passes the
 * whole parcel to a BDLocation constructor and creates typed arrays of the requested size.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.location.BDLocation;

public final class BDLocationCreator implements Parcelable.Creator<BDLocation> {
    public BDLocationCreator() {

    }

    public BDLocation createFromParcel(Parcel parcel) {
        return new BDLocation(parcel, null);
    }

    public BDLocation[] newArray(int size) {
        return new BDLocation[size];
    }
}
