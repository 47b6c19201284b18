/*
 * Holds one location result. The five-argument constructor fills the city names, the city code and
 * the coordinates. The one-argument constructor sets only the error message.
 */
package com.callevex.leisure.util.location;

/**
 * 定位结果返回对象
 */
public class LocationModel {

    public String city;
    public String cityChild;
    public String cityCode;
    /**
     * Stays null after the five-argument constructor. After the error constructor the strings stay
     * null and both coordinates stay 0.0.
     */
    public String error;
    public double latitude;
    public double longitude;

    /**
     * The parameters take longitude before latitude, which is the reverse of the field order, so
     * callers must pass them in that order.
     */
    public LocationModel(String city, String cityChild, double longitude, double latitude, String cityCode) {
        this.city = city;
        this.cityChild = cityChild;
        this.longitude = longitude;
        this.latitude = latitude;
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityChild() {
        return cityChild;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getError() {
        return error;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LocationModel(String error) {
        this.error = error;
    }
}
