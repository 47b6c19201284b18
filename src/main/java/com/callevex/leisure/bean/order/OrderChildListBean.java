/*
 * Models one row of an order list in which each order is spread over several rows of this same
 * type. The isTitle, isGoods and isLast flags mark a row as an order title, a goods line, or the
 * last goods line of its group, and parentPos and childPos give the row's indexes. Order-level
 * data (shop logo and name, item count, money or point total, pay type, status) is repeated in the
 * parent* fields of each row, and goods-level data (name, image, specs, quantity, unit price) sits
 * in the rest. Derived getters build display strings from these fields, and every field has a
 * plain setter, so whatever builds the rows must fill the flags and parent fields on each one.
 */
package com.callevex.leisure.bean.order;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All fields are Strings, primitives or a List of String, so default Java serialization covers the
 * whole object as long as the List assigned to imgs is itself serializable.
 */
public class OrderChildListBean implements Serializable {
    private String backRemarks;
    /**
     * Together with parentPos this places a goods row: parentPos picks the order, childPos the
     * position inside it.
     */
    private int childPos;//子条目索引位置
    private String content;
    private String courierPrice;
    private String courseSignId;
    private String createBy;
    private String createTime;
    private String goodsId;
    private String goodsImg;
    private String goodsName;
    private String goodsSpecId;
    private String id;
    /**
     * May stay null; getImgs puts an empty list in its place when read.
     */
    private List<String> imgs;
    private String isEval;
    /**
     * Written by setGoods and read by isGoods(); the three boolean setters drop the "is" prefix of
     * their fields.
     */
    private boolean isGoods;//是否是子条目
    private boolean isLast;//是否是每组最后一个子条目
    private String isSignRecord;
    private boolean isTitle;//是否是标题
    private float level;
    private String orderDiscountPrice;
    private String parentId;
    private String parentLogo;//父条目数据(商家头像)
    private String parentName;
    private int parentNum;
    /**
     * Point total of the order, shown by getParentPriceStr only when ParentPayType is "point".
     */
    private int parentPoint;
    private int parentPos;//父条目索引位置
    /**
     * Money total of the order, shown by getParentPriceStr for any pay type other than "point",
     * including null.
     */
    private float parentPrice;
    private String parentStatus;
    private int qty;//数量
    private String rebate;
    private String specId1;
    private String specId2;
    private String specName1;
    private String specName2;
    private String specParentName1;
    private String specParentName2;
    private String status;
    private String tenantId;
    private String tenantName;
    /**
     * Capitalised field reached only through getParentPayType and setParentPayType; the value
     * "point" switches the order total from money to points.
     */
    private String ParentPayType;
    private int totalPoint;
    private float totalPrice;
    private int unitPoint;
    private float unitPrice;
    private String updateBy;
    private String updateTime;
    private String version;
    private String wxGoodsItemModelList;
    private String wxOrderId;

    public String getBackRemarks() {
        return backRemarks;
    }

    public int getChildPos() {
        return childPos;
    }

    public String getContent() {
        return content;
    }

    public String getCourierPrice() {
        return courierPrice;
    }

    public String getCourseSignId() {
        return courseSignId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Null and empty both come back as "", so a caller always gets a non-null string.
     */
    public String getGoodsImg() {
        if (TextUtils.isEmpty(goodsImg)) {
            return "";
        } else {
            return goodsImg;
        }
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public String getId() {
        return id;
    }

    /**
     * When imgs is null a new empty list is returned and not stored, so adding to it leaves imgs
     * unchanged; attach images with setImgs.
     */
    public List<String> getImgs() {
        return imgs == null ? new ArrayList<>() : imgs;
    }

    public String getIsEval() {
        return isEval;
    }

    public String getIsSignRecord() {
        return isSignRecord;
    }

    public float getLevel() {
        return level;
    }

    public String getOrderDiscountPrice() {
        return orderDiscountPrice;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentLogo() {
        return parentLogo;
    }

    public String getParentName() {
        return parentName;
    }

    public int getParentNum() {
        return parentNum;
    }

    /**
     * Example: parentNum 3 gives "共3件商品".
     */
    public String getParentNumStr() {
        return "共" + parentNum + "件商品";
    }

    public String getParentPayType() {
        return ParentPayType;
    }

    public int getParentPoint() {
        return parentPoint;
    }

    public int getParentPos() {
        return parentPos;
    }

    public float getParentPrice() {
        return parentPrice;
    }

    /**
     * TextUtils.equals accepts null, so a null pay type takes the money branch. Example: "point"
     * with parentPoint 120 gives "合计：120闲豆"; otherwise parentPrice 25.5f gives "合计：¥25.5", and 10f
     * gives "合计：¥10.0" because float concatenation always prints a decimal.
     */
    public String getParentPriceStr() {
        if (TextUtils.equals(ParentPayType, "point")) {
            return "合计：" + parentPoint + "闲豆";
        } else {
            return "合计：¥" + parentPrice;
        }
    }

    public String getParentStatus() {
        return parentStatus;
    }

    /**
     * Maps server status codes to Chinese labels, and any code not in the table is returned
     * unchanged. OrderListBean.getStatusStr holds the same table, so keep the two in step when
     * codes are added.
     */
    public String getParentStatusStr() {
        switch (parentStatus) {
            case "WAIT_PAY":
                return "待付款";
            case "EVALUATION":
                return "待评价";
            case "SUCCESS_CLOSED_SHIPMENTS":
                return "待收货";
            case "SUCCESS_WAIT_SHIPMENTS":
                return "待发货";
            case "SUCCESS":
                return "已完成";
            case "CANCEL":
                return "已取消";
            case "REFUND_ERROR":
                return "退款失败";
            case "REFUND_APPLY":
                return "申请退款";
            case "REFUND_SUCCESS":
                return "退款成功";
            case "REFUND_OF":
                return "退款中";
            case "REFUND_REJECT":
                return "退款驳回";
        }
        return parentStatus;
    }

    public int getQty() {
        return qty;
    }

    /**
     * Example: qty 2 gives "x2".
     */
    public String getQtyStr() {
        return "x" + qty;
    }

    public String getRebate() {
        return rebate;
    }

    /**
     * Builds "parent:name" text for up to two spec levels, and a level is added only when both its
     * parent name and its name are non-empty. Example: Colour/Red and Size/L give
     * "Colour:Red,Size:L"; with only the first pair set it gives "Colour:Red"; with neither it
     * gives "".
     */
    public String getSpec() {
        String str = "";
        if (!TextUtils.isEmpty(specParentName1) && !TextUtils.isEmpty(specName1)) {
            str = str + specParentName1 + ":" + specName1;
        }
        if (!TextUtils.isEmpty(specParentName2) && !TextUtils.isEmpty(specName2)) {
            str = str + "," + specParentName2 + ":" + specName2;
        }
        return str;
    }

    public String getSpecId1() {
        return specId1;
    }

    public String getSpecId2() {
        return specId2;
    }

    public String getSpecName1() {
        return specName1;
    }

    public String getSpecName2() {
        return specName2;
    }

    public String getSpecParentName1() {
        return specParentName1;
    }

    public String getSpecParentName2() {
        return specParentName2;
    }

    public String getStatus() {
        return status;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public int getUnitPoint() {
        return unitPoint;
    }

    /**
     * Example: unitPoint 20 gives "20闲豆".
     */
    public String getUnitPointStr() {
        return unitPoint + "闲豆";
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    /**
     * Example: unitPrice 9.9f gives "¥9.9", and 5f gives "¥5.0".
     */
    public String getUnitPriceStr() {
        return "¥" + unitPrice;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersion() {
        return version;
    }

    public String getWxGoodsItemModelList() {
        return wxGoodsItemModelList;
    }

    public String getWxOrderId() {
        return wxOrderId;
    }

    public boolean isGoods() {
        return isGoods;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setBackRemarks(String backRemarks) {
        this.backRemarks = backRemarks;
    }

    public void setChildPos(int childPos) {
        this.childPos = childPos;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourierPrice(String courierPrice) {
        this.courierPrice = courierPrice;
    }

    public void setCourseSignId(String courseSignId) {
        this.courseSignId = courseSignId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Writes the isGoods field. setLast and setTitle follow the same naming, matching the getters
     * isLast() and isTitle().
     */
    public void setGoods(boolean goods) {
        isGoods = goods;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setIsEval(String isEval) {
        this.isEval = isEval;
    }

    public void setIsSignRecord(String isSignRecord) {
        this.isSignRecord = isSignRecord;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void setOrderDiscountPrice(String orderDiscountPrice) {
        this.orderDiscountPrice = orderDiscountPrice;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentLogo(String parentLogo) {
        this.parentLogo = parentLogo;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentNum(int parentNum) {
        this.parentNum = parentNum;
    }

    /**
     * Writes the capitalised ParentPayType field read by getParentPriceStr.
     */
    public void setParentPayType(String parentPayType) {
        ParentPayType = parentPayType;
    }

    public void setParentPoint(int parentPoint) {
        this.parentPoint = parentPoint;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public void setParentPrice(float parentPrice) {
        this.parentPrice = parentPrice;
    }

    public void setParentStatus(String parentStatus) {
        this.parentStatus = parentStatus;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setSpecId1(String specId1) {
        this.specId1 = specId1;
    }

    public void setSpecId2(String specId2) {
        this.specId2 = specId2;
    }

    public void setSpecName1(String specName1) {
        this.specName1 = specName1;
    }

    public void setSpecName2(String specName2) {
        this.specName2 = specName2;
    }

    public void setSpecParentName1(String specParentName1) {
        this.specParentName1 = specParentName1;
    }

    public void setSpecParentName2(String specParentName2) {
        this.specParentName2 = specParentName2;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitPoint(int unitPoint) {
        this.unitPoint = unitPoint;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWxGoodsItemModelList(String wxGoodsItemModelList) {
        this.wxGoodsItemModelList = wxGoodsItemModelList;
    }

    public void setWxOrderId(String wxOrderId) {
        this.wxOrderId = wxOrderId;
    }
}
