/*
 * Holds a sign-in result as three ints, days, gxd and ksed, each reading 0 when unset.
 */
package com.callevex.leisure.bean.home;

import java.io.Serializable;

public class SignBean implements Serializable {
    private int days;
    private int gxd;
    private int ksed;

    public int getDays() {
        return days;
    }

    public int getGxd() {
        return gxd;
    }

    public int getKsed() {
        return ksed;
    }
}
