/*
 * Describes one payment collection account, keyed by a type string, and turns that type into an
 * icon resource and three kinds of label. The label and icon methods all switch on getType(),
 * which maps null to an empty string, so a missing type never reaches a switch on null. Most of
 * the other text getters likewise return an empty string for null or empty fields.
 */
package com.callevex.leisure.bean.my;

import android.text.TextUtils;

import com.callevex.leisure.R;

import java.io.Serializable;

public class CollectionBean implements Serializable {
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String id;
    private String version;
    private String type;
    private String deleted;
    private String qrcode;
    private String name;
    private String userId;
    private String isDefault;
    private String accountNum;
    private String bankName;

    public String getAccountNum() {
        if (TextUtils.isEmpty(accountNum)) {
            return "";
        } else {
            return accountNum;

        }
    }

    public String getBankName() {
        if (TextUtils.isEmpty(bankName)) {
            return "";
        } else {
            return bankName;

        }
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getId() {
        return id;
    }

    public String getIsDefault() {
        if (TextUtils.isEmpty(isDefault)) {
            return "";
        } else {
            return isDefault;
        }
    }

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            return name;
        }
    }

    public String getQrcode() {
        if (TextUtils.isEmpty(qrcode)) {
            return "";
        } else {
            return qrcode;
        }
    }

    public String getType() {
        if (TextUtils.isEmpty(type)) {
            return "";
        } else {
            return type;
        }
    }

    /**
     * Three known keys map to icons. Any other value, including the empty string from a missing
     * type, falls through to the same drawable as the last case, so the result never signals an
     * unknown type.
     */
    public int getTypeImg(){
        switch (getType()){
            case "bank":
                return R.drawable.ic_collection_yh;
            case "wechat":
                return R.drawable.ic_collection_wx;
            case "alipay":
                return R.drawable.ic_collection_zfb;
        }
        return R.drawable.ic_collection_zfb;
    }

    /**
     * An empty type returns "" before the switch. A "bank" type returns the bank name, which is
     * itself "" when unset. An unrecognised non-empty type such as "card" drops out of the switch
     * and is returned unchanged.
     */
    public String getTypeStr() {
        if (TextUtils.isEmpty(type)) {
            return "";
        } else {
            switch (getType()) {
                case "bank":
                    return getBankName();
                case "wechat":
                    return "微信账号";
                case "alipay":
                    return "支付宝账号";
            }
        }
        return type;
    }

    /**
     * Uses the same branching as getTypeStr, with shorter fixed labels for the two non-bank keys.
     */
    public String getTypeStr2() {
        if (TextUtils.isEmpty(type)) {
            return "";
        } else {
            switch (getType()) {
                case "bank":
                    return getBankName();
                case "wechat":
                    return "微信";
                case "alipay":
                    return "支付宝";
            }
        }
        return type;
    }
    /**
     * Unlike the two methods above, the bank case here returns a fixed label instead of the bank
     * name, so the result is non-empty even when bankName is unset.
     */
    public String getTypeStr3() {
        if (TextUtils.isEmpty(type)) {
            return "";
        } else {
            switch (getType()) {
                case "bank":
                    return "银行卡账号";
                case "wechat":
                    return "微信账号";
                case "alipay":
                    return "支付宝账号";
            }
        }
        return type;
    }
    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

}
