/*
 * Rebuilds a Poi from a Parcel by reading, in order, two strings, a double and two more strings.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.location.Poi;

public final class PoiCreator implements Parcelable.Creator<Poi> {

    public Poi createFromParcel(Parcel parcel) {
        // The writing side must use exactly this order. One mismatched field shifts every later
        // read.
        String firstText = parcel.readString();
        String secondText = parcel.readString();
        double number = parcel.readDouble();
        String thirdText = parcel.readString();
        String fourthText = parcel.readString();
        return new Poi(firstText, secondText, number, thirdText, fourthText);
    }

    public Poi[] newArray(int size) {
        return new Poi[size];
    }
}
