/*
 * Holds a user's VIP offer in three parallel tiers, month, season and year, each with a current
 * value, sales, stock, old price and bonus count, plus the end time, end days and flag. Each
 * getter applies one of four fallbacks to null or empty input. Plain text fields fall back to "".
 * Sales and stock fall back to "0". Old prices get a "¥" prefix with "¥0" as the fallback. Bonus
 * values treat "0" the same as empty. Only getUserId returns the raw field unchanged.
 */
package com.callevex.leisure.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class VipInfoBean implements Serializable {

    private String userId;
    private String vipMonth;
    private String vipSeason;
    private String vipYear;
    private String vipFlag;
    private String vipEndTime;
    private String vipMonthSales;
    private String vipSeasonSales;
    private String vipYearSales;
    private String vipMonthStock;
    private String vipSeasonStock;
    private String vipYearStock;
    private String vipMonthOld;
    private String vipSeasonOld;
    private String vipYearOld;
    private String vipMonthAddi;
    private String vipSeasonAddi;
    private String vipYearAddi;
    private String vipEndDays;

    /**
     * Unlike the other getters, this one has no fallback and can return null.
     */
    public String getUserId() {
        return userId;
    }

    public String getVipEndDays() {
        if (TextUtils.isEmpty(vipEndDays)){
            return "";
        }
        return vipEndDays;
    }

    public String getVipEndTime() {
        if (TextUtils.isEmpty(vipEndTime)){
            return "";
        }
        return vipEndTime;
    }

    public String getVipFlag() {
        if (TextUtils.isEmpty(vipFlag)){
            return "";
        }
        return vipFlag;
    }

    public String getVipMonth() {
        if (TextUtils.isEmpty(vipMonth)){
            return "";
        }
        return vipMonth;
    }

    public String getVipMonthAddi() {
        // A bonus of exactly "0" counts as no bonus, so both "" and "0" give "". Only the exact
        // text "0" matches, so "0.0" passes through.
        if (TextUtils.isEmpty(vipMonthAddi)||vipMonthAddi.equals("0")){
            return "";
        }
        return vipMonthAddi;
    }

    public String getVipMonthAddiStr() {
        // This is the display form of the same check. For "2" it returns "送2个月" (gift of 2
        // months); for null, "" or "0" it returns "无赠送" (no gift).
        if (TextUtils.isEmpty(vipMonthAddi)||vipMonthAddi.equals("0")){
            return "无赠送";
        }
        return "送"+vipMonthAddi+"个月";
    }

    public String getVipMonthOld() {
        // The currency sign is always prepended, so "30" becomes "¥30" and null becomes "¥0".
        // Callers must not add "¥" themselves. Unlike the bonus getters, "0" is not special here
        // and gives "¥0" by the ordinary path.
        if (TextUtils.isEmpty(vipMonthOld)){
            return "¥0";
        }
        return "¥" + vipMonthOld;
    }

    public String getVipMonthSales() {
        // The fallback is "0" rather than "", so the result is always text that can be shown as a
        // count.
        if (TextUtils.isEmpty(vipMonthSales)){
            return "0";
        }
        return vipMonthSales;
    }

    public String getVipMonthStock() {
        if (TextUtils.isEmpty(vipMonthStock)){
            return "0";
        }
        return vipMonthStock;
    }

    public String getVipSeason() {
        if (TextUtils.isEmpty(vipSeason)){
            return "";
        }
        return vipSeason;
    }

    public String getVipSeasonAddi() {
        // The seasonal bonus follows the same "0"-means-empty rule as the monthly one.
        if (TextUtils.isEmpty(vipSeasonAddi)||vipSeasonAddi.equals("0")){
            return "";
        }
        return vipSeasonAddi;
    }

    public String getVipSeasonAddiStr() {
        if (TextUtils.isEmpty(vipSeasonAddi)||vipSeasonAddi.equals("0")){
            return "无赠送";
        }
        return "送"+vipSeasonAddi+"个月";
    }

    public String getVipSeasonOld() {
        if (TextUtils.isEmpty(vipSeasonOld)){
            return "¥0";
        }
        return "¥" + vipSeasonOld;
    }

    public String getVipSeasonSales() {
        if (TextUtils.isEmpty(vipSeasonSales)){
            return "0";
        }
        return vipSeasonSales;
    }

    public String getVipSeasonStock() {
        if (TextUtils.isEmpty(vipSeasonStock)){
            return "0";
        }
        return vipSeasonStock;
    }

    public String getVipYear() {
        if (TextUtils.isEmpty(vipYear)){
            return "";
        }
        return vipYear;
    }

    public String getVipYearAddi() {
        // The yearly bonus uses the same rule, so all three tiers treat a zero bonus the same way.
        if (TextUtils.isEmpty(vipYearAddi)||vipYearAddi.equals("0")){
            return "";
        }
        return vipYearAddi;
    }

    public String getVipYearAddiStr() {
        if (TextUtils.isEmpty(vipYearAddi)||vipYearAddi.equals("0")){
            return "无赠送";
        }
        return "送"+vipYearAddi+"个月";
    }

    public String getVipYearOld() {
        if (TextUtils.isEmpty(vipYearOld)){
            return "¥0";
        }
        return "¥" + vipYearOld;
    }

    public String getVipYearSales() {
        if (TextUtils.isEmpty(vipYearSales)){
            return "0";
        }
        return vipYearSales;
    }

    public String getVipYearStock() {
        // As with the other stock getters, an empty value falls back to "0".
        if (TextUtils.isEmpty(vipYearStock)){
            return "0";
        }
        return vipYearStock;
    }
}
