/*
 * Holds one row of an item list as strings, with no setters. Several getters return display text
 * instead of the stored value: getSalesQty, getUnitPoint and getUnitPrice add a label or "¥" and
 * give "" when unset. Unlike GoodsDetailBean it is not Serializable and offers no raw-value getter
 * for those fields or for inventory.
 */
package com.callevex.leisure.bean.goods;

import android.text.TextUtils;

public class GoodsListBean {
    private String createBy;
    private String createName;
    private String createTime;
    private String delFlag;
    private String goodsId;
    private String goodsImg;
    private String goodsName;
    private String id;
    private String inventory;
    private String nindex;
    private String salesQty;
    private String tenant;
    private String tenantId;
    private String tenantName;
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

    public String getGoodsId() {
        return goodsId;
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

    public String getId() {
        return id;
    }

    /**
     * "7" gives 7; null, empty, decimal or non-numeric text gives 0, because every parse exception
     * is swallowed.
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
     * Goes through getInventoryInt, so a number always shows: null gives "库存0" and "7.5" also
     * gives "库存0", whereas GoodsDetailBean returns "" for an empty value.
     */
    public String getInventoryStr() {
        return "库存" + getInventoryInt();
    }

    public String getNindex() {
        return nindex;
    }

    /**
     * Returns "月销" plus the value rather than the raw field, for example "35" gives "月销35", and
     * gives "" when unset.
     */
    public String getSalesQty() {
        if (TextUtils.isEmpty(salesQty)) {
            return "";
        }
        return "月销" + salesQty;
    }

    public String getTenant() {
        return tenant;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        if (TextUtils.isEmpty(tenantName)) {
            return "";
        }
        return tenantName;
    }

    /**
     * "20" gives "20闲豆"; null or empty gives "" with no unit.
     */
    public String getUnitPoint() {
        if (TextUtils.isEmpty(unitPoint)) {
            return "";
        }
        return unitPoint + "闲豆";
    }

    /**
     * "9.9" becomes "¥9.9"; an empty value gives "" rather than the "¥0" that
     * GoodsDetailBean.getUnitPriceStr returns.
     */
    public String getUnitPrice() {
        if (TextUtils.isEmpty(unitPrice)) {
            return "";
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
