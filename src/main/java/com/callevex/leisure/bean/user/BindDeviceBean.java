/*
 * Holds one device binding record: a device id and name, the last bind and login times, a count
 * and a user id. Every getter except getDeviceName replaces null or empty with "", so only the
 * device name can reach a caller as null.
 */
package com.callevex.leisure.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class BindDeviceBean implements Serializable {

    private String deviceId;
    private String deviceName;

    /**
     * 最后一次绑定时间
     */
    private String preBindTime;
    /**
     * 最后一次登陆时间
     */
    private String preLoginTime;

    private String times;
    private String uid;

    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        return deviceId;
    }

    /**
     * Returns the stored name unchanged, so it may be null.
     */
    public String getDeviceName() {
        return deviceName;
    }

    public String getPreBindTime() {
        if (TextUtils.isEmpty(preBindTime)) {
            return "";
        }
        return preBindTime;
    }

    public String getPreLoginTime() {
        if (TextUtils.isEmpty(preLoginTime)) {
            return "";
        }
        return preLoginTime;
    }

    public String getTimes() {
        if (TextUtils.isEmpty(times)) {
            return "";
        }
        return times;
    }

    public String getUid() {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        return uid;
    }
}
