/*
 * Holds one team bill entry. Its getters turn null or empty text into "0" or "", and getBonusStr
 * joins the amount and name into a signed label.
 */
package com.callevex.leisure.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class TeamBillBean implements Serializable {

    private String bonus;
    private String bonusName;
    private String createTime;
    private String title;

    public String getBonus() {
        if (TextUtils.isEmpty(bonus)) {
            return "0";
        }
        return bonus;
    }

    public String getBonusName() {
        if (TextUtils.isEmpty(bonus)) {
            return "";
        }
        return bonusName;
    }

    /**
     * getBonus returns "0" when bonus is missing, and getBonusName returns "" whenever bonus is
     * missing. So bonus "5" with name "N" gives "+5N", and no bonus gives "+0".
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

    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }
}
