/*
 * Holds the limit, fee rate and amount for converting a balance into 闲豆. It offers both raw values
 * and ready-made display strings, and the limit text is built from the parsed float.
 */
package com.callevex.leisure.bean.user;

import android.text.TextUtils;

import com.callevex.leisure.util.StringUtils;

import java.io.Serializable;

public class XDChangeBean implements Serializable {

    private String maxVal;
    private String chargeRage;
    private String exchangeVal;

    public float getMaxValInt() {
        if (TextUtils.isEmpty(maxVal)) {
            return 0;
        }
        // Any text that is not a number, such as "abc", is caught and becomes 0 rather than
        // throwing. Note that the result is a float despite the method name.
        try {
            return Float.parseFloat(maxVal);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取手续费
     */
    public String getChargeRageStr() {
        if (TextUtils.isEmpty(chargeRage)) {
            return "";
        }
        // For "5" the result is "手续费：5%". The fee rate is inserted as given and never parsed.
        return "手续费：" + chargeRage + "%";
    }

    /**
     * 可兑换数额
     */
    public String getExchangeVal() {
        if (TextUtils.isEmpty(exchangeVal)) {
            return "";
        }
        return exchangeVal;
    }

    /**
     * 返回转化限额数字形式
     */
    public String getMaxVal() {
        // Unlike the other getters this one has no fallback, so it can return null.
        return maxVal;
    }

    /**
     * 获取最大可转换额度的显示文本
     */
    public String getMaxValStr() {
        if (TextUtils.isEmpty(maxVal)) {
            return "";
        }
        // This only checks for an empty string. Text that is present but not numeric still
        // produces a sentence, built from the 0 that getMaxValInt returns.
        return "当前最多可转换额度：" + StringUtils.getStringNum(getMaxValInt()) + "闲豆";
    }
}
