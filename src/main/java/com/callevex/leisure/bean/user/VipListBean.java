/*
 * Holds one VIP purchase record with public fields. Its getters turn null into "" and prefix the
 * price with "¥", so "15" becomes "¥15" and an empty price gives "¥0".
 */
package com.callevex.leisure.bean.user;

import android.text.TextUtils;

public class VipListBean {

    public String title;
    public String payTime;
    public String price;

    public String getTitle() {
        if (TextUtils.isEmpty(title)){
            return "";
        }
        return title;
    }

    public String getPayTime() {
        if (TextUtils.isEmpty(payTime)){
            return "";
        }
        return payTime;
    }

    public String getPrice() {
        if (TextUtils.isEmpty(price)){
            return "¥0";
        }
        return "¥"+price;
    }
}
