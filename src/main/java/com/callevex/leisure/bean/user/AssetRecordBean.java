/*
 * Holds one asset change record and formats its before, after and change amounts for display.
 * Every amount getter parses its string with Float.parseFloat and returns 0 when the text is empty
 * or unparsable. The two Str methods pick a unit suffix by matching type against five fixed codes.
 */
package com.callevex.leisure.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class AssetRecordBean implements Serializable {

    private String createTime;
    private String title;
    private String type;
    private String typeName;
    private String valAfter;
    private String valBefore;
    private String valNew;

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

    public String getType() {
        return type;
    }

    public String getTypeName() {
        if (TextUtils.isEmpty(typeName)) {
            return "";
        }
        return typeName;
    }

    /**
     * Returns a float, so when the value is joined into a string it carries a decimal point: "15"
     * is shown as "15.0".
     */
    public float getValAfterInt() {
        if (TextUtils.isEmpty(valAfter)) {
            return 0;
        }
        try {
            return Float.parseFloat(valAfter);
        } catch (Exception e) {
            return 0;
        }
    }

    public float getValBeforeInt() {
        if (TextUtils.isEmpty(valBefore)) {
            return 0;
        }
        try {
            return Float.parseFloat(valBefore);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * type must not be null, since switching on a null String throws NullPointerException. With
     * valBefore "10", valAfter "15" and type "dhz", the result is "前值10.0兑换值，后值15.0兑换值". An
     * unknown type formats the bare floats with no suffix.
     */
    public String getValChangeStr() {
        switch (type) {
            case "xd":
                return String.format("前值%1$s，后值%2$s", getValBeforeInt() + "闲豆", getValAfterInt() + "闲豆");
            case "dhz":
                return String.format("前值%1$s，后值%2$s", getValBeforeInt() + "兑换值", getValAfterInt() + "兑换值");
            case "gxd":
                return String.format("前值%1$s，后值%2$s", getValBeforeInt() + "贡献值", getValAfterInt() + "贡献值");
            case "hyd":
                return String.format("前值%1$s，后值%2$s", getValBeforeInt() + "活跃度", getValAfterInt() + "活跃度");
            case "ksed":
                return String.format("前值%1$s，后值%2$s", getValBeforeInt() + "可售额度", getValAfterInt() + "可售额度");
            default:
                return String.format("前值%1$s，后值%2$s", getValBeforeInt(), getValAfterInt());
        }
    }

    public float getValNewInt() {
        if (TextUtils.isEmpty(valNew)) {
            return 0;
        }
        try {
            return Float.parseFloat(valNew);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Adds "+" only for amounts above zero; a negative amount keeps its own minus sign and zero
     * stays "0.0". For valNew "12" and type "xd" the result is "+12.0闲豆". As in getValChangeStr,
     * type must be non-null.
     */
    public String getValNewStr() {
        String typeName;
        if (getValNewInt() > 0) {
            typeName = "+" + getValNewInt();
        } else {
            typeName = "" + getValNewInt();
        }
        switch (type) {
            case "xd":
                return typeName + "闲豆";
            case "dhz":
                return typeName + "兑换值";
            case "gxd":
                return typeName + "贡献值";
            case "hyd":
                return typeName + "活跃度";
            case "ksed":
                return typeName + "可售额度";
            default:
                return typeName;
        }
    }
}
