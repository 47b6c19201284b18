/*
 * Holds configuration values as strings and exposes them through getters. Several getters
 * normalise missing data: the URL, VIP and flag getters turn null or empty text into an empty
 * string, and the charge, deposit and point getters parse the text into numbers, with 0 as the
 * fallback. The class declares no setters or constructor, so the fields are only read here, and
 * each getter reads its field again on every call.
 */
package com.callevex.leisure.bean.login;

import android.text.TextUtils;

public class ConfigBean {
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String id;
    private String version;
    private String shareUrl;
    private String inviteUrl;
    private String realNameCharge;
    private String deposit;
    private String topPoint;
    private String orderValidDate;
    private String ossEndpoInt;
    private String ossBucket;
    private String ossAccessId;
    private String ossAccessKey;
    private String ossHost;
    private String vipYear;
    private String vipSeason;
    private String vipMonth;
    private String showFlagOtc;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Parses the deposit text on each call: null or empty gives 0, "12.5" gives 12.5f, and text
     * that Float.parseFloat rejects, such as "abc", is caught and also gives 0. Callers therefore
     * cannot tell a zero deposit from a missing or malformed one.
     */
    public float getDeposit() {
        if (TextUtils.isEmpty(deposit)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(deposit);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getInviteUrl() {
        if (TextUtils.isEmpty(inviteUrl)) {
            return "";
        } else {
            return inviteUrl;
        }

    }

    public String getOrderValidDate() {
        return orderValidDate;
    }

    public String getOssAccessId() {
        return ossAccessId;
    }

    public String getOssAccessKey() {
        return ossAccessKey;
    }

    public String getOssBucket() {
        return ossBucket;
    }

    public String getOssEndpoInt() {
        return ossEndpoInt;
    }

    public String getOssHost() {
        return ossHost;
    }

    /**
     * Follows the same parse-with-fallback rule as getDeposit, so null, empty or unparsable text
     * all yield 0.
     */
    public float getRealNameCharge() {
        if (TextUtils.isEmpty(realNameCharge)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(realNameCharge);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public String getShareUrl() {
        if (TextUtils.isEmpty(shareUrl)) {
            return "";
        } else {
            return shareUrl;
        }
    }

    public String getShowFlagOtc() {
        if (TextUtils.isEmpty(showFlagOtc)) {
            return "";
        } else {
            return showFlagOtc;
        }
    }

    /**
     * Parses as an integer rather than a float, so "3" returns 3, while a decimal such as "3.5"
     * throws inside parseInt, is caught, and returns 0.
     */
    public int getTopPoint() {
        if (TextUtils.isEmpty(topPoint)) {
            return 0;
        } else {
            try {
                return Integer.parseInt(topPoint);
            } catch (Exception e) {
                return 0;
            }
        }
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

    public String getVipMonth() {
        if (TextUtils.isEmpty(vipMonth)) {
            return "";
        } else {
            return vipMonth;
        }
    }

    public String getVipSeason() {
        if (TextUtils.isEmpty(vipSeason)) {
            return "";
        } else {
            return vipSeason;
        }
    }

    public String getVipYear() {
        if (TextUtils.isEmpty(vipYear)) {
            return "";
        } else {
            return vipYear;
        }
    }
}
