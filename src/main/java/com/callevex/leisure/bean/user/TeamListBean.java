/*
 * Holds one team member entry as strings. Every getter except getMobile and getRealNameFlag maps
 * null or empty to "", so the display fields, including the activity totals and team user total,
 * reach the caller as text that is never null. Those two return the stored value as is.
 */
package com.callevex.leisure.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class TeamListBean implements Serializable {

    private String avatar;
    /**
     * 当前用户自己的活跃度
     */
    private String hydSelf;
    /**
     * 当前用户自己与团队的共计活跃度
     */
    private String hydTeamTotal;
    private String mobile;
    private String nickname;
    private String realNameFlag;
    /**
     * 注册日期
     */
    private String regTime;
    private String teamUserTotal;
    /**
     * 用户id
     */
    private String userId;

    public String getAvatar() {
        if (TextUtils.isEmpty(avatar)) {
            return "";
        }
        return avatar;
    }

    /**
     * An empty value yields "", not "0", so this text cannot be parsed as a number without a check
     * first.
     */
    public String getHydSelf() {
        if (TextUtils.isEmpty(hydSelf)) {
            return "";
        }
        return hydSelf;
    }

    public String getHydTeamTotal() {
        if (TextUtils.isEmpty(hydTeamTotal)) {
            return "";
        }
        return hydTeamTotal;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        if (TextUtils.isEmpty(nickname)) {
            return "";
        }
        return nickname;
    }

    public String getRealNameFlag() {
        return realNameFlag;
    }

    public String getRegTime() {
        if (TextUtils.isEmpty(regTime)) {
            return "";
        }
        return regTime;
    }

    /**
     * Like the activity getters, this gives "" rather than "0" when the total is missing.
     */
    public String getTeamUserTotal() {
        if (TextUtils.isEmpty(teamUserTotal)) {
            return "";
        }
        return teamUserTotal;
    }

    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        return userId;
    }
}
