/*
 * Holds one prize entry as Serializable, read-only string fields, including beans, maxNum,
 * prizeRate and scrollId plus audit fields. Only prizeLogo and prizeName are normalized to "" when
 * null or empty.
 */
package com.callevex.leisure.bean.home;

import android.text.TextUtils;

import java.io.Serializable;

public class LuckyGoodsBean implements Serializable {
    /**
     * beans, maxNum and prizeRate stay strings with no parsing getter, so callers must do any
     * numeric conversion and handle null themselves.
     */
    private String beans;
    private String createBy;
    private String createTime;
    private String id;
    private String maxNum;
    private String prizeLogo;
    private String prizeName;
    private String prizeRate;
    private String scrollId;
    private String updateBy;
    private String updateTime;
    private String version;

    public String getBeans() {
        return beans;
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

    public String getMaxNum() {
        return maxNum;
    }

    /**
     * Returns "" for null or empty, so the value can be passed on directly; getPrizeName works the
     * same way.
     */
    public String getPrizeLogo() {
        if (TextUtils.isEmpty(prizeLogo)) {
            return "";
        }
        return prizeLogo;
    }

    public String getPrizeName() {
        if (TextUtils.isEmpty(prizeName)) {
            return "";
        }
        return prizeName;
    }

    public String getPrizeRate() {
        return prizeRate;
    }

    public String getScrollId() {
        return scrollId;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersion() {
        return version;
    }
}
