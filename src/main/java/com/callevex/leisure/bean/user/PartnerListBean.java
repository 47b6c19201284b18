/*
 * Holds one friend entry in a partner list as strings read through getters. Display fields such as
 * avatar, nickname, times and user type map null or empty to "", while the bonus fields and
 * several ids pass through unchanged. getBonusStr combines the bonus amount and name into one
 * signed label.
 */
package com.callevex.leisure.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class PartnerListBean implements Serializable {

    private String avatar;
    private String bonus;
    private String bonusName;
    private String createTime;
    /**
     * 当前好友自己贡献的活跃度
     */
    private String hydSelf;
    /**
     * 当前好友自己与团队的共计贡献活跃度
     */
    private String hydTeamTotal;
    private String mobile;
    private String nickname;
    private String realNameFlag;
    private String regTime;
    /**
     * 好友头衔
     */
    private String title;
    /**
     * 好友id
     */
    private String userId;
    /**
     * 身份类型
     */
    private String userType;

    public String getAvatar() {
        if (TextUtils.isEmpty(avatar)) {
            return "";
        }
        return avatar;
    }

    public String getBonus() {
        return bonus;
    }

    public String getBonusName() {
        return bonusName;
    }

    /**
     * Builds the label from whichever of bonus and bonusName are present. Both give "+5" plus the
     * name, only the amount gives "+5", only the name gives "0" plus the name, and neither gives
     * "". The amount is never parsed, so its text is used exactly as stored.
     */
    public String getBonusStr() {
        if (!TextUtils.isEmpty(getBonus()) && !TextUtils.isEmpty(getBonusName())) {
            return ("+" + getBonus()) + (getBonusName());
        } else if (!TextUtils.isEmpty(getBonus())) {
            return "+" + getBonus();
        } else if (!TextUtils.isEmpty(getBonusName())) {
            return "0" + getBonusName();
        } else {
            return "";
        }
    }

    public String getCreateTime() {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        return createTime;
    }

    /**
     * Unlike in TeamListBean, both activity getters here return the stored value unchanged and may
     * be null.
     */
    public String getHydSelf() {
        return hydSelf;
    }

    public String getHydTeamTotal() {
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

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        if (TextUtils.isEmpty(userType)) {
            return "";
        }
        return userType;
    }
}
