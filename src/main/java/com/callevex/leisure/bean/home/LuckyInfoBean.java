/*
 * Holds a user's draw and sign-in status as strings. The counters times, totalTimes and signDays
 * each have a raw getter and an *Int getter that parses the value and falls back to 0. getTimeStr
 * combines the two draw counters into one display string, and lotteryMsg is normalized to "" when
 * unset.
 */
package com.callevex.leisure.bean.home;

import android.text.TextUtils;

import java.io.Serializable;

public class LuckyInfoBean implements Serializable {
    private String createBy;
    private String createTime;
    private String id;
    private String lotteryMsg;
    private String mobile;
    private String nextTime;
    private String prizeFlag;
    private String signDays;
    private String signFlag;
    private String times;
    private String totalTimes;
    private String updateBy;
    private String updateTime;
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

    public String getLotteryMsg() {
        if (TextUtils.isEmpty(lotteryMsg)) {
            return "";
        }
        return lotteryMsg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNextTime() {
        return nextTime;
    }

    public String getPrizeFlag() {
        return prizeFlag;
    }

    public String getSignDays() {
        return signDays;
    }

    /**
     * "6" gives 6; null, empty, "6.0" or other non-integer text gives 0, because every parse
     * exception is swallowed.
     */
    public int getSignDaysInt() {
        if (TextUtils.isEmpty(signDays)) {
            return 0;
        }
        try {
            return Integer.parseInt(signDays);
        } catch (Exception e) {
        }
        return 0;
    }

    public String getSignFlag() {
        return signFlag;
    }

    /**
     * Formats both parsed counters, so times "3" and totalTimes "5" give "(已抽奖3/5次)". An unset or
     * non-numeric counter prints as 0, so this never throws on bad data.
     */
    public String getTimeStr() {
        return String.format("(已抽奖%d/%d次)", getTimesInt(), getTotalTimesInt());
    }

    public String getTimes() {
        return times;
    }

    /**
     * Used by getTimeStr and follows the same parse-or-0 rule as getSignDaysInt.
     */
    public int getTimesInt() {
        if (TextUtils.isEmpty(times)) {
            return 0;
        }
        try {
            return Integer.parseInt(times);
        } catch (Exception e) {
        }
        return 0;
    }

    public String getTotalTimes() {
        return totalTimes;
    }

    /**
     * Supplies the second number in getTimeStr; "5" gives 5, anything unparsable gives 0.
     */
    public int getTotalTimesInt() {
        if (TextUtils.isEmpty(totalTimes)) {
            return 0;
        }
        try {
            return Integer.parseInt(totalTimes);
        } catch (Exception e) {
        }
        return 0;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUsername() {
        return username;
    }

    public String getVersion() {
        return version;
    }
}
