/*
 * Carries one selected collection account (type, bank name, account, holder name, id and code
 * path) and builds display text from the type and the account.
 */
package com.callevex.leisure.bean.event;

import android.text.TextUtils;

public class CollectionSelEvent {

    public String type;
    public String bankName;
    public String account;
    public String name;
    public String id;
    public String codePath;

    public CollectionSelEvent(String type, String bankName, String account, String name, String id, String codePath) {
        this.type = type;
        this.bankName = bankName;
        this.account = account;
        this.name = name;
        this.id = id;
        this.codePath = codePath;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccount() {
        if(TextUtils.isEmpty(account)){
            return "";
        }
        return account;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        if(TextUtils.isEmpty(type)){
            return "";
        }
        return type;
    }

    public String getCodePath() {
        return codePath;
    }

    /**
     * Maps type to a label: "wechat" and "alipay" get fixed Chinese names, "bank" shows bankName,
     * any other non-empty type is shown as it is, and null or "" gives "".
     */
    public String getTypeStr() {
        if (TextUtils.isEmpty(type)) {
            return "";
        } else {
            switch (getType()) {
                case "wechat":
                    return "微信";
                case "alipay":
                    return "支付宝";
                case "bank":
                    return getBankName();
                default:
                    return type;
            }
        }
    }

    /**
     * Joins the type label and the account with one space: type "alipay" with account "abc" gives
     * "支付宝 abc", and with both empty the result is a single space.
     */
    public String getAccountStr() {
        return getTypeStr() + " " + getAccount();
    }

}
