/*
 * Holds one draw result as strings. prizeFlag, prizeLogo and prizeName come back as "" instead of
 * null when unset, while lotteryTime and prizeId are returned as stored.
 */
package com.callevex.leisure.bean.home;

import android.text.TextUtils;

import java.io.Serializable;

public class LuckyBean implements Serializable {
    private String lotteryTime;
    private String prizeFlag;
    private String prizeId;
    private String prizeLogo;
    private String prizeName;

    public String getLotteryTime() {
        return lotteryTime;
    }

    /**
     * An empty flag and a missing one both read as "".
     */
    public String getPrizeFlag() {
        if (TextUtils.isEmpty(prizeFlag)) {
            return "";
        }
        return prizeFlag;
    }

    public String getPrizeId() {
        return prizeId;
    }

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
}
