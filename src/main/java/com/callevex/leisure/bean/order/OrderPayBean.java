/*
 * Holds payment parameters for an order: app, partner and prepay IDs, a nonce, timestamp,
 * signature and package, plus a separate order string.
 */
package com.callevex.leisure.bean.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderPayBean implements Serializable {
    public String appId;
    public String nonceStr;
    public String partnerId;
    public String prepayId;
    @SerializedName("paySign")
    public String sign;
    public String timeStamp;
    /**
     * package is a Java keyword, so Gson maps the JSON key "package" to this field.
     */
    @SerializedName("package")
    public String wvpackage;
    private String orderString;

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }
}
