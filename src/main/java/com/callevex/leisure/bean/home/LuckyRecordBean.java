/*
 * Holds one draw record for a user as strings, with date, time, prize and receive fields. Only
 * lotteryTime and prizeName are normalized to "" when null or empty; every other getter, including
 * the flags, can return null. The class is Serializable and read-only.
 */
package com.callevex.leisure.bean.home;

import android.text.TextUtils;

import java.io.Serializable;

public class LuckyRecordBean implements Serializable {
    private String createBy;
    private String createTime;
    private String id;
    private String lotteryDate;
    private String lotteryTime;
    private String mobile;
    private String nickname;
    private String prizeFlag;
    private String prizeId;
    private String prizeName;
    private String receiveFlag;
    private String receiveTime;
    private String updateBy;
    private String updateTime;
    private String userId;
    private String username;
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

    public String getLotteryDate() {
        return lotteryDate;
    }

    /**
     * lotteryDate and lotteryTime are separate strings with no parsing here, and only lotteryTime
     * has the "" fallback.
     */
    public String getLotteryTime() {
        if (TextUtils.isEmpty(lotteryTime)) {
            return "";
        }
        return lotteryTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrizeFlag() {
        return prizeFlag;
    }

    public String getPrizeId() {
        return prizeId;
    }

    /**
     * Null or empty becomes "", so the name can be shown directly even when no prize text is set.
     */
    public String getPrizeName() {
        if (TextUtils.isEmpty(prizeName)) {
            return "";
        }
        return prizeName;
    }

    /**
     * receiveFlag and receiveTime come back exactly as stored, so callers must handle null before
     * comparing the flag.
     */
    public String getReceiveFlag() {
        return receiveFlag;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getVersion() {
        return version;
    }
}
