/*
 * Asks every enabled location provider for updates and, on each fix, reverse-geocodes the position
 * into city, district and postal code before handing a LocationModel to the listener.
 * startLocation must run before any fix arrives, because onLocationChanged uses the listener it
 * stores; stopLocation detaches this object from all providers at once.
 */
package com.callevex.leisure.util.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.callevex.leisure.util.AppUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位 (系统 LocationManager): 网络或 GPS 定位成功后回调位置与城市
 */
public class LocationUtil implements LocationListener {

    public LocationManager locationManager;
    public OnLocationListener listener;

    @SuppressLint("MissingPermission")
    public void startLocation(OnLocationListener listener) {
        this.listener = listener;
        Context context = AppUtils.getContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : locationManager.getProviders(true)) {
                // Each provider reports about once a minute at most, and only after a move of at
                // least 100 m, on the main looper; with no enabled provider the listener is never
                // called.
                locationManager.requestLocationUpdates(provider, 60000, 100, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        String city = "", district = "", cityCode = "";
        try {
            // Geocoding runs synchronously on the main thread and asks for a single address in the
            // Chinese locale.
            List<Address> addresses = new Geocoder(AppUtils.getContext(), Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                city = address.getLocality() == null ? "" : address.getLocality();
                district = address.getSubLocality() == null ? "" : address.getSubLocality();
                cityCode = address.getPostalCode() == null ? "" : address.getPostalCode();
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Called even when geocoding fails or finds nothing, in which case the names are empty
        // strings but the coordinates are real.
        listener.onLocation(new LocationModel(city, district, location.getLongitude(), location.getLatitude(), cityCode));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public interface OnLocationListener {
        void onLocation(LocationModel locationModel);
    }
}
