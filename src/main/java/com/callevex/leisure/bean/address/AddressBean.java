/*
 * Serializable address record, so it can travel as an Intent extra between screens. It has plain
 * getters plus two derived strings for display.
 */
package com.callevex.leisure.bean.address;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One delivery address of the user; type "T" marks the default one.
 */
public class AddressBean implements Serializable {
    private String id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The first character of the name, shown in the round head.
     */
    public String getNameHead() {
        // Null and empty names both give "", so the head view never receives null; any other name
        // gives its first char.
        return TextUtils.isEmpty(name) ? "" : name.substring(0, 1);
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Province, city, area and street in one line.
     */
    public String getAddressAll() {
        // Null parts become empty, and the parts are joined with no separator: province "A", city
        // null, area "C" and address "D" give "ACD".
        return (province == null ? "" : province) + (city == null ? "" : city) + (area == null ? "" : area)
                + (address == null ? "" : address);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }
}
