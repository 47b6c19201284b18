/*
 * Holds one scroll entry as raw strings and derives display text and numbers from them. The
 * numeric getters parse a field with Float.parseFloat or Integer.parseInt and fall back to 0 on
 * empty or unparsable text. The matching Str getters build on those: they pass the number through
 * StringUtils.getStringNum and append a unit suffix. The rank field picks one of five background
 * images in a cycle, while text color cycles on a position the caller supplies.
 */
package com.callevex.leisure.bean.scroll;

import android.text.TextUtils;

import com.callevex.leisure.R;
import com.callevex.leisure.util.StringUtils;

import java.io.Serializable;

public class ScrollListBean implements Serializable {

    private String buyFlag;
    private String createBy;
    private String createTime;
    private String delFlag;
    private String dhz;
    private String hyd;
    private String id;
    /**
     * 卷轴排名
     */
    private String nindex;
    private String offTime;
    private String onTime;
    private String outputAvgXd;
    private String outputDay;
    private String outputDayValid;
    private String outputDayWait;
    private String outputXd;
    private String scrollLogo;
    private String scrollName;
    private String updateBy;
    private String updateTime;
    private String userLimit;
    private String userNums;
    private String version;
    private String xd;

    public String getBuyFlag() {
        return buyFlag;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getDhz() {
        return dhz;
    }

    /**
     * Returns 0 both for a missing value and for text Float.parseFloat rejects, so "abc" and ""
     * read the same as a real zero.
     */
    public float getDhzFloat() {
        if (TextUtils.isEmpty(dhz)) {
            return 0;
        }
        try {
            return Float.parseFloat(dhz);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * An empty dhz yields the literal "0兑换值" without going through StringUtils.getStringNum. Any
     * other value, even unparsable text that getDhzFloat turns into 0, is formatted by that helper
     * before the suffix is added.
     */
    public String getDhzStr() {
        if (TextUtils.isEmpty(dhz)) {
            return "0兑换值";
        }
        return StringUtils.getStringNum(getDhzFloat()) + "兑换值";
    }

    public String getHyd() {
        return hyd;
    }

    public float getHydFloat() {
        if (TextUtils.isEmpty(hyd)) {
            return 0;
        }
        try {
            return Float.parseFloat(hyd);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Prefixes "+" only when hyd is non-empty, so "" gives "0" while "0" gives "+" followed by the
     * formatted zero.
     */
    public String getHydStr() {
        if (TextUtils.isEmpty(hyd)) {
            return "0";
        }
        return "+" + StringUtils.getStringNum(getHydFloat());
    }

    public String getId() {
        return id;
    }

    /**
     * Integer.parseInt accepts only whole numbers, so a value such as "2.5" throws and the rank
     * falls back to 0, the same as a missing rank.
     */
    public int getNindexInt() {
        if (TextUtils.isEmpty(nindex)) {
            return 0;
        }
        try {
            return Integer.parseInt(nindex);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getOffTime() {
        return offTime;
    }

    public String getOnTime() {
        return onTime;
    }

    public String getOutputAvgXd() {
        return outputAvgXd;
    }

    public float getOutputAvgXdFloat() {
        if (TextUtils.isEmpty(outputAvgXd)) {
            return 0;
        }
        try {
            return Float.parseFloat(outputAvgXd);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getOutputAvgXdStr() {
        if (TextUtils.isEmpty(outputAvgXd)) {
            return "0闲豆/天";
        }
        return StringUtils.getStringNum(getOutputAvgXdFloat()) + "闲豆/天";
    }

    public String getOutputDay() {
        return outputDay;
    }

    /**
     * Appends the day suffix to the raw text without parsing it, so a value like "7.0" is shown as
     * "7.0天".
     */
    public String getOutputDayStr() {
        if (TextUtils.isEmpty(outputDay)) {
            return "0天";
        }
        return (outputDay) + "天";
    }

    public String getOutputDayValid() {
        return outputDayValid;
    }

    public String getOutputDayWait() {
        return outputDayWait;
    }

    public String getOutputDayWaitStr() {
        if (TextUtils.isEmpty(outputDayWait)) {
            return "0天";
        }
        return (outputDayWait) + "天";
    }

    /**
     * Unlike getOutputXdStr, an empty value yields "" rather than "0". Otherwise the stored text
     * is parsed and reformatted, so unparsable text shows as the formatted zero.
     */
    public String getOutputXd() {
        if (TextUtils.isEmpty(outputXd)) {
            return "";
        }
        return StringUtils.getStringNum(getOutputXdFloat());
    }

    public float getOutputXdFloat() {
        if (TextUtils.isEmpty(outputXd)) {
            return 0;
        }
        try {
            return Float.parseFloat(outputXd);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getOutputXdStr() {
        if (TextUtils.isEmpty(outputXd)) {
            return "0闲豆";
        }
        return StringUtils.getStringNum(getOutputXdFloat()) + "闲豆";
    }

    public String getScrollLogo() {
        if (TextUtils.isEmpty(scrollLogo)) {
            return "";
        }
        return scrollLogo;
    }

    public String getScrollName() {
        if (TextUtils.isEmpty(scrollName)) {
            return "";
        }
        return scrollName;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserLimit() {
        return userLimit;
    }

    public String getUserNums() {
        return userNums;
    }

    public String getVersion() {
        return version;
    }

    public String getXd() {
        return xd;
    }

    public float getXdFloat() {
        if (TextUtils.isEmpty(xd)) {
            return 0;
        }
        try {
            return Float.parseFloat(xd);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getXdStr() {
        if (TextUtils.isEmpty(xd)) {
            return "0闲豆";
        }
        return StringUtils.getStringNum(getXdFloat()) + "闲豆";
    }

    /**
     * Builds a "userNums/userLimit" pair and puts "0" in place of whichever side is empty. For
     * example, userNums "3" with an empty userLimit gives "3/0".
     */
    public String maxHold() {
        if (TextUtils.isEmpty(userLimit) && TextUtils.isEmpty(userNums)) {
            return "0/0";
        } else if (TextUtils.isEmpty(userLimit)) {
            return (userNums) + "/" + "0";
        } else if (TextUtils.isEmpty(userNums)) {
            return "0/" + userLimit;
        }
        return (userNums) + "/" + userLimit;
    }

    /**
     * Maps the rank onto five backgrounds with (rank + 1) % 5. Rank 0 gives 1 and scroll_bg_1,
     * rank 3 gives 4 and scroll_bg_4, rank 4 gives 0 and falls through to scroll_bg_5, and rank 5
     * starts the cycle again. A missing or unparsable rank counts as 0. Java keeps the sign of a
     * negative remainder, so rank -3 gives -2 and also falls through to scroll_bg_5.
     */
    public int getBgImg(){
        int ranking = (getNindexInt() + 1) % 5;
        if (ranking == 1) {
            return R.mipmap.scroll_bg_1;
        } else if (ranking == 2) {
            return R.mipmap.scroll_bg_2;
        } else if (ranking == 3) {
            return R.mipmap.scroll_bg_3;
        } else if (ranking == 4) {
            return R.mipmap.scroll_bg_4;
        }
        return R.mipmap.scroll_bg_5;
    }

    /**
     * Uses the same five-step cycle as getBgImg, but on the position argument rather than the
     * stored rank. Position 0 gives scroll_text_1, and position 9 gives 0 and scroll_text_5. The
     * result is a color resource id, not a resolved color value.
     */
    public int getTextColor(int position){
        int ranking = (position + 1) % 5;
        if (ranking == 1) {
            return R.color.scroll_text_1;
        } else if (ranking == 2) {
            return R.color.scroll_text_2;
        } else if (ranking == 3) {
            return R.color.scroll_text_3;
        } else if (ranking == 4) {
            return R.color.scroll_text_4;
        }
        return R.color.scroll_text_5;
    }
}
