/*
 * Holds one item's detail record as strings and turns them into display text and numbers. The
 * class has no setters or constructor, so its values are only read here. The *Int and *Float
 * getters parse their field and fall back to 0 when it is null, empty or unparsable. The *Str
 * getters wrap the raw text with "¥" or a Chinese label. getLstGoodsImg flattens the nested
 * GoodsImgBean list into plain paths.
 */
package com.callevex.leisure.bean.goods;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so the GoodsImgBean elements of lstGoodsImg must also be Serializable for default
 * Java serialization of the whole object to succeed. Both classes meet this.
 */
public class GoodsDetailBean implements Serializable {
    private String createBy;
    private String createName;
    private String createTime;
    private String delFlag;
    private String freightPrice;
    private String freightType;
    private String goodsDetail;
    private String goodsImg;
    private String goodsName;
    private String goodsSpecId;
    private String goodsTypeOne;
    private String goodsTypeTwo;
    private String hasSpec;
    private String id;
    private String inventory;
    private String label;
    /**
     * Exposed only through getLstGoodsImg, which returns each element's path rather than the beans
     * themselves.
     */
    private List<GoodsImgBean> lstGoodsImg;
    private String lstLabelName;
    private String originalPrice;
    private String parentId;
    private String parentName;
    private String remarks;
    private String salesQty;
    private String shopId;
    private String sortNo;
    private String stockNums;
    private String tenantId;
    private String tenantLogo;
    private String tenantName;
    private String tenantScore;
    private String totalEval;
    private String unitPoint;
    private String unitPrice;
    private String updateBy;
    private String updateName;
    private String updateTime;
    private String version;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    /**
     * Float.parseFloat accepts surrounding whitespace. Any exception, for example on "abc", is
     * swallowed and gives 0, so 0 stands for both a zero price and an unparsable one.
     */
    public float getFreightPriceFloat() {
        if (TextUtils.isEmpty(freightPrice)) {
            return 0;
        }
        try {
            return Float.parseFloat(freightPrice);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Picks the label from the parsed value but prints the raw text. "12.50" gives "运费12.50",
     * while "0", "-3" and "abc" (parsed as 0 after the caught exception) all give "免运费", because
     * only a strictly positive amount passes the check.
     */
    public String getFreightPriceStr() {
        if (TextUtils.isEmpty(freightPrice)) {
            return "免运费";
        }
        double d = 0;
        try {
            d = Double.parseDouble(freightPrice);
        } catch (Exception e) {
        }
        if (d > 0.00) {
            return "运费" + freightPrice;
        } else {
            return "免运费";
        }
    }

    /**
     * Uses the same decision as getFreightPriceStr, but a positive amount is prefixed with "¥", so
     * "8" becomes "¥8".
     */
    public String getFreightPriceStr2() {
        if (TextUtils.isEmpty(freightPrice)) {
            return "免运费";
        }
        double d = 0;
        try {
            d = Double.parseDouble(freightPrice);
        } catch (Exception e) {
        }
        if (d > 0.00) {
            return "¥" + freightPrice;
        } else {
            return "免运费";
        }
    }

    public String getFreightType() {
        return freightType;
    }

    /**
     * Turns null into "" so callers need no null check; getGoodsImg, getGoodsName, getRemarks,
     * getTenantLogo and getTenantName follow the same pattern.
     */
    public String getGoodsDetail() {
        if (TextUtils.isEmpty(goodsDetail)) {
            return "";
        }
        return goodsDetail;
    }

    public String getGoodsImg() {
        if (TextUtils.isEmpty(goodsImg)) {
            return "";
        }
        return goodsImg;
    }

    public String getGoodsName() {
        if (TextUtils.isEmpty(goodsName)) {
            return "";
        }
        return goodsName;
    }

    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public String getGoodsTypeOne() {
        return goodsTypeOne;
    }

    public String getGoodsTypeTwo() {
        return goodsTypeTwo;
    }

    public String getHasSpec() {
        return hasSpec;
    }

    public String getId() {
        return id;
    }

    public String getInventory() {
        return inventory;
    }

    /**
     * Integer.parseInt rejects decimals and whitespace, so "12" gives 12 but "12.0" or " 12" give
     * 0.
     */
    public int getInventoryInt() {
        if (TextUtils.isEmpty(inventory)) {
            return 0;
        }
        try {
            return Integer.parseInt(inventory);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Unlike getInventoryInt, keeps the raw text: "12.0" gives "库存12.0", and null or empty gives
     * "" with no label.
     */
    public String getInventoryStr() {
        if (TextUtils.isEmpty(inventory)) {
            return "";
        }
        return "库存" + inventory;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns a new list each time, empty when lstGoodsImg is null, so changing it leaves this
     * bean untouched. Entries keep list order and can be null where a GoodsImgBean has no path.
     */
    public List<String> getLstGoodsImg() {
        if (lstGoodsImg == null) {
            return new ArrayList<>();
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < lstGoodsImg.size(); i++) {
            list.add(lstGoodsImg.get(i).getPath());
        }
        return list;
    }

    public String getLstLabelName() {
        return lstLabelName;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Substitutes "¥0" only for a null or empty value; any other value comes back as stored, with
     * no "¥" added.
     */
    public String getOriginalPriceStr() {
        if (TextUtils.isEmpty(originalPrice)) {
            return "¥0";
        }
        return originalPrice;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getRemarks() {
        if (TextUtils.isEmpty(remarks)) {
            return "";
        }
        return remarks;
    }

    public String getSalesQty() {
        return salesQty;
    }

    /**
     * Null or empty becomes "月销0", so the label always appears; otherwise the raw value is
     * appended, for example "35" gives "月销35".
     */
    public String getSalesQtyStr() {
        if (TextUtils.isEmpty(salesQty)) {
            return "月销0";
        }
        return "月销" + salesQty;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSortNo() {
        return sortNo;
    }

    public String getStockNums() {
        return stockNums;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantLogo() {
        if (TextUtils.isEmpty(tenantLogo)) {
            return "";
        }
        return tenantLogo;
    }

    public String getTenantName() {
        if (TextUtils.isEmpty(tenantName)) {
            return "";
        }
        return tenantName;
    }

    public String getTenantScore() {
        return tenantScore;
    }

    /**
     * Follows the same parse-or-0 rule as getFreightPriceFloat, for example "4.8" gives 4.8f.
     */
    public float getTenantScoreFloat() {
        if (TextUtils.isEmpty(tenantScore)) {
            return 0;
        }
        try {
            return Float.parseFloat(tenantScore);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Appends "分" without parsing, so "4.80" stays "4.80分"; null or empty gives "0分".
     */
    public String getTenantScoreStr() {
        if (TextUtils.isEmpty(tenantScore)) {
            return "0分";
        }
        return tenantScore + "分";
    }

    public String getTotalEval() {
        return totalEval;
    }

    public String getUnitPoint() {
        return unitPoint;
    }

    /**
     * "100" gives 100, while "100.5" or non-numeric text gives 0.
     */
    public int getUnitPointInt() {
        if (TextUtils.isEmpty(unitPoint)) {
            return 0;
        }
        try {
            return Integer.parseInt(unitPoint);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Returns "" rather than a zero amount when unset; otherwise the raw value followed by "闲豆".
     */
    public String getUnitPointStr() {
        if (TextUtils.isEmpty(unitPoint)) {
            return "";
        }
        return unitPoint + "闲豆";
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    /**
     * "19.9" gives 19.9f, subject to float rounding; null, empty or bad text gives 0.
     */
    public float getUnitPriceFloat() {
        if (TextUtils.isEmpty(unitPrice)) {
            return 0;
        }
        try {
            return Float.parseFloat(unitPrice);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Always prefixes "¥", unlike getOriginalPriceStr: "19.9" gives "¥19.9" and empty gives "¥0".
     */
    public String getUnitPriceStr() {
        if (TextUtils.isEmpty(unitPrice)) {
            return "¥0";
        }
        return "¥" + unitPrice;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateName() {
        return updateName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersion() {
        return version;
    }
}
