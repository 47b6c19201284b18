/*
 * Holds a set of partner statistics as strings, each read through a getter that never returns
 * null. The count and total getters replace null or empty with "0", so they can be shown or parsed
 * directly. getCity returns "" when the value is missing and otherwise appends a suffix to the
 * name.
 */
package com.callevex.leisure.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class PartnerBean implements Serializable {

    /**
     * 用户所在服务网点的名称
     */
    private String city;
    private String hydCity;
    /**
     * 注册用户总数量
     */
    private String regUserCount;
    private String useChairByTicketCount;
    private String useChairByXdCount;
    private String useChairCount;
    /**
     * 总的闲豆奖金
     */
    private String xdBonus;

    /**
     * For city "X" this returns "X-服务商"; with no city it returns "" rather than a bare suffix.
     */
    public String getCity() {
        if (TextUtils.isEmpty(city)) {
            return "";
        }
        return city + "-服务商";
    }

    public String getHydCity() {
        if (TextUtils.isEmpty(hydCity)) {
            return "0";
        }
        return hydCity;
    }

    public String getRegUserCount() {
        if (TextUtils.isEmpty(regUserCount)) {
            return "0";
        }
        return regUserCount;
    }

    public String getUseChairByTicketCount() {
        if (TextUtils.isEmpty(useChairByTicketCount)) {
            return "0";
        }
        return useChairByTicketCount;
    }

    public String getUseChairByXdCount() {
        if (TextUtils.isEmpty(useChairByXdCount)) {
            return "0";
        }
        return useChairByXdCount;
    }

    public String getUseChairCount() {
        if (TextUtils.isEmpty(useChairCount)) {
            return "0";
        }
        return useChairCount;
    }

    public String getXdBonus() {
        if (TextUtils.isEmpty(xdBonus)) {
            return "0";
        }
        return xdBonus;
    }
}
