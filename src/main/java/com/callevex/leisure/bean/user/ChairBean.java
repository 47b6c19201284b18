/*
 * Holds one chair record as plain strings, read only through getters. Only getNextTime adds
 * anything, a label in front of the next time; every other getter returns its field unchanged and
 * may return null.
 */
package com.callevex.leisure.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class ChairBean implements Serializable {

    private String createBy;
    private String createTime;
    private String id;
    private String nextTime;
    private String status;
    private String ticketNo;
    private String updateBy;
    private String updateTime;
    private String useTime;
    private String version;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    /**
     * The label is added only when nextTime is present. An empty value gives "", so the caller
     * shows nothing rather than a bare label.
     */
    public String getNextTime() {
        if (TextUtils.isEmpty(nextTime)) {
            return "";
        }
        return "可用开始时间：" + nextTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getVersion() {
        return version;
    }
}
