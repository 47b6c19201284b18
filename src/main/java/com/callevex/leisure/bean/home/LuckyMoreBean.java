/*
 * Holds three parallel groups, dhz, gxd and ksed, each made of a float value, an int *Times count
 * and an int *TimesMax count. Every field is a primitive, so an unset field reads 0 rather than
 * null, and the class exposes only getters.
 */
package com.callevex.leisure.bean.home;

import java.io.Serializable;

public class LuckyMoreBean implements Serializable {
    private float dhz;
    private int dhzTimes;
    private int dhzTimesMax;
    private float gxd;
    private int gxdTimes;
    private int gxdTimesMax;
    private float ksed;
    private int ksedTimes;
    private int ksedTimesMax;

    public float getDhz() {
        return dhz;
    }

    public int getDhzTimes() {
        return dhzTimes;
    }

    public int getDhzTimesMax() {
        return dhzTimesMax;
    }

    public float getGxd() {
        return gxd;
    }

    public int getGxdTimes() {
        return gxdTimes;
    }

    public int getGxdTimesMax() {
        return gxdTimesMax;
    }

    public float getKsed() {
        return ksed;
    }

    public int getKsedTimes() {
        return ksedTimes;
    }

    public int getKsedTimesMax() {
        return ksedTimesMax;
    }
}
