/*
 * Holds one chair use record as plain strings, read only through getters. Every getter returns its
 * field unchanged, possibly null, except getUseTime, which adds a label in front of the time.
 */
package com.callevex.leisure.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class ChairListBean implements Serializable {

    private String chairId;
    private String createBy;
    private String createTime;
    private String id;
    private String type;
    private String updateBy;
    private String updateTime;
    private String useTime;
    private String userId;
    private String version;

    public String getChairId() {
        return chairId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Prefixes the label only when useTime is non-empty and otherwise returns "", so no label ever
     * appears without a time.
     */
    public String getUseTime() {
        if (TextUtils.isEmpty(useTime)) {
            return "";
        }
        return "使用时间：" + useTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }
}
