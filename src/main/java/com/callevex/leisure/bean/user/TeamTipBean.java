/*
 * Holds a team tier record as strings, with getters only and no setters or constructor, so the
 * fields can only be set reflectively (as Gson does) or by Java deserialization. Three getters
 * (condition, interest and name) turn null or empty into "", while every other getter passes the
 * raw value through, which may be null.
 */
package com.callevex.leisure.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class TeamTipBean implements Serializable {

    /**
     * The thresholds, counts, rates and index below are kept as text, so callers must parse them
     * before doing arithmetic and must handle null.
     */
    private String hydTeamBigMin;
    private String hydTeamSmallMin;
    private String hydTeamMin;
    private String createBy;
    private String updateBy;
    private String createTime;
    private String updateTime;
    private String name;
    private String condition;
    private String interest;
    private String inviteUserCount;
    private String id;
    private String version;
    private String nindex;
    private String realNameAuth;
    private String chargeRate;

    public String getCreateBy() {
        return createBy;
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getRealNameAuth() {
        return realNameAuth;
    }

    public String getNindex() {
        return nindex;
    }

    public String getHydTeamBigMin() {
        return hydTeamBigMin;
    }

    public String getHydTeamMin() {
        return hydTeamMin;
    }

    public String getHydTeamSmallMin() {
        return hydTeamSmallMin;
    }

    public String getChargeRate() {
        return chargeRate;
    }

    public String getInviteUserCount() {
        return inviteUserCount;
    }

    public String getCondition() {
        // TextUtils.isEmpty covers both null and "", so a caller can concatenate or display the
        // result without a null check.
        if (TextUtils.isEmpty(condition)){
            return "";
        }
        return condition;
    }

    public String getInterest() {
        if (TextUtils.isEmpty(interest)){
            return "";
        }
        return interest;
    }

    public String getName() {
        if (TextUtils.isEmpty(name)){
            return "";
        }
        return name;
    }
}
