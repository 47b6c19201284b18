/*
 * Holds a user's identity, region, invitation, team, payout and point fields as read together.
 * Most string getters return the stored value unchanged, while the identity and region getters
 * turn null or empty into "". getAddress relies on that when it joins province, city and area into
 * one string. The three point counts are primitive ints, so a record without them reads as 0.
 */
package com.callevex.leisure.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class AuthenticationBean implements Serializable {

    /**
     * Stored as text. area, city and province reach callers only through getters that replace null
     * with "".
     */
    private String area;
    private String certNo;
    private String city;
    private String cityCode;
    private String createBy;
    private String createTime;
    private String id;
    private String inviteAll;
    private String inviteChildren;
    private String mycode;
    private String nextInviteAll;
    private String nextInviteChildren;
    private String parentId;
    private String parentIds;
    private String parentName;
    private String payPwd;
    /**
     * 绑定点数
     */
    private int pointBind;
    /**
     * 普通点数
     */
    private int pointNormal;
    /**
     * 可用点数
     */
    private int pointValid;
    private String province;
    private String realName;
    private String realNamePayTradeId;
    private String realNameStatus;
    private String receiveBank;
    private String receiveNo;
    private String receiveType;
    private String receiveUser;
    private String teamLevelId;
    private String teamLevelName;
    private String teamLevelNum;
    private String updateBy;
    private String updateTime;
    private String version;

    /**
     * Joins province, city and area in that order with no separator and skips any that are empty.
     * For example, province "A", no city and area "C" give "AC", and all three empty give "".
     * Because those getters already map null to "", the result is never null.
     */
    public String getAddress() {
        String address = "";
        if (!TextUtils.isEmpty(getProvince())) {
            address += getProvince();
        }

        if (!TextUtils.isEmpty(getCity())) {
            address += getCity();
        }

        if (!TextUtils.isEmpty(getArea())) {
            address += getArea();
        }

        return address;
    }

    /**
     * Returns "" for a null or empty area, which is the form getAddress depends on.
     */
    public String getArea() {
        if (TextUtils.isEmpty(area)) {
            return "";
        }
        return area;
    }

    public String getCertNo() {
        if (TextUtils.isEmpty(certNo)) {
            return "";
        }
        return certNo;
    }

    public String getCity() {
        if (TextUtils.isEmpty(city)) {
            return "";
        }
        return city;
    }

    public String getCityCode() {
        if (TextUtils.isEmpty(cityCode)) {
            return "";
        }
        return cityCode;
    }

    /**
     * This getter and the others through getPayPwd return the stored string as is, so each may be
     * null.
     */
    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getInviteAll() {
        return inviteAll;
    }

    public String getInviteChildren() {
        return inviteChildren;
    }

    public String getMycode() {
        return mycode;
    }

    public String getNextInviteAll() {
        return nextInviteAll;
    }

    public String getNextInviteChildren() {
        return nextInviteChildren;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentIds() {
        return parentIds;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public int getPointBind() {
        return pointBind;
    }

    public int getPointNormal() {
        return pointNormal;
    }

    public int getPointValid() {
        return pointValid;
    }

    public String getProvince() {
        if (TextUtils.isEmpty(province)) {
            return "";
        }
        return province;
    }

    public String getRealName() {
        if (TextUtils.isEmpty(realName)) {
            return "";
        }
        return realName;
    }

    /**
     * Returned unchanged, so it may be null, unlike getRealNameStatus just below.
     */
    public String getRealNamePayTradeId() {
        return realNamePayTradeId;
    }

    /**
     * Returns "" for null or empty, so a caller comparing the status never sees null.
     */
    public String getRealNameStatus() {
        if (TextUtils.isEmpty(realNameStatus)) {
            return "";
        }
        return realNameStatus;
    }

    /**
     * The remaining getters return the stored value unchanged, so each may be null.
     */
    public String getReceiveBank() {
        return receiveBank;
    }

    public String getReceiveNo() {
        return receiveNo;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public String getReceiveUser() {
        return receiveUser;
    }

    public String getTeamLevelId() {
        return teamLevelId;
    }

    public String getTeamLevelName() {
        return teamLevelName;
    }

    public String getTeamLevelNum() {
        return teamLevelNum;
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
