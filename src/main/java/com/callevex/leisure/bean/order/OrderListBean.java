/*
 * Holds one order as shown in an order list: shop, delivery contact and tracking data, dates,
 * status, money and point totals, and its goods rows as OrderChildListBean items. It exposes only
 * getters, so its private fields can only be filled reflectively. Many String getters turn null or
 * empty into "", so views can show them without null checks, while the rest return the raw field.
 * getBackRemarks and getStatusStr derive display text from the refund and status fields.
 */
package com.callevex.leisure.bean.order;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderListBean implements Serializable {
    private int autoCancel;
    private String backFlag;
    private String backId;
    private String backRemarks;
    private int bonusPoint;
    private String com;
    private String comName;
    private String courierAddress;
    private String courierName;
    private String courierPhone;
    private String courierPrice;
    private String createBy;
    private String createName;
    private String createTime;
    private String deliveryDate;
    private String headimg;
    private String id;
    /**
     * Goods rows of this order; getItems puts an empty list in place of null.
     */
    private List<OrderChildListBean> items;
    private String lstOrderGoods;
    private String mobile;
    private String nu;
    private String orderCode;
    private String orderType;
    private String payCourierPrice;//先付运费
    private String payDate;//支付时间
    private String payType;
    private float receivablePrice;
    private String receiveDate;
    private String remarks;
    private String status;
    private String successDate;
    private String summary;
    private String tenantId;
    private String tenantLogo;
    private String tenantName;
    private int totalPoint;
    private float totalPrice;
    private String tradeId;
    private String type;
    private String updateBy;
    private String updateTime;
    private String version;
    private String wxOrderTradeModel;

    public int getAutoCancel() {
        return autoCancel;
    }

    public String getBackFlag() {
        // Turns null into "", so getBackRemarks can compare the flag directly.
        if (TextUtils.isEmpty(backFlag)) {
            return "";
        } else {
            return backFlag;
        }
    }

    public String getBackId() {
        return backId;
    }

    /**
     * Shows the reason only when the remarks are non-empty and the flag is exactly "T". Example:
     * backFlag "T" with backRemarks "out of stock" gives "驳回原因：out of stock"; flag "F", a null
     * flag or empty remarks give "".
     */
    public String getBackRemarks() {
        if (TextUtils.isEmpty(backRemarks)) {
            return "";
        } else if (TextUtils.equals(getBackFlag(), "T")) {
            return "驳回原因：" + backRemarks;
        } else {
            return "";
        }
    }

    public int getBonusPoint() {
        return bonusPoint;
    }

    public String getCom() {
        if (TextUtils.isEmpty(com)) {
            return "";
        } else {
            return com;
        }
    }

    public String getComName() {
        return comName;
    }

    public String getCourierAddress() {
        if (TextUtils.isEmpty(courierAddress)) {
            return "";
        } else {
            return courierAddress;
        }
    }

    public String getCourierName() {
        if (TextUtils.isEmpty(courierName)) {
            return "";
        } else {
            return courierName;
        }
    }

    public String getCourierPhone() {
        if (TextUtils.isEmpty(courierPhone)) {
            return "";
        } else {
            return courierPhone;
        }
    }

    /**
     * Unlike the courier name, phone and address getters, this returns the field as stored, so it
     * may be null.
     */
    public String getCourierPrice() {
        return courierPrice;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        } else {
            return createTime;
        }
    }

    public String getDeliveryDate() {
        if (TextUtils.isEmpty(deliveryDate)) {
            return "";
        } else {
            return deliveryDate;
        }
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getId() {
        return id;
    }

    public List<OrderChildListBean> getItems() {
        // When items is null a new empty list is returned and not stored, so changes to it are not
        // kept on the bean.
        return items == null ? new ArrayList<>() : items;
    }

    public String getLstOrderGoods() {
        return lstOrderGoods;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNu() {
        if (TextUtils.isEmpty(nu)) {
            return "";
        } else {
            return nu;
        }
    }

    public String getOrderCode() {
        if (TextUtils.isEmpty(orderCode)) {
            return "";
        } else {
            return orderCode;
        }
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayCourierPrice() {
        return payCourierPrice;
    }

    public String getPayDate() {
        if (TextUtils.isEmpty(payDate)) {
            return "";
        } else {
            return payDate;
        }
    }

    public String getPayType() {
        return payType;
    }

    public float getReceivablePrice() {
        return receivablePrice;
    }

    public String getReceiveDate() {
        if (TextUtils.isEmpty(receiveDate)) {
            return "";
        } else {
            return receiveDate;
        }
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Uses the same table as OrderChildListBean.getParentStatusStr, and any code not listed is
     * returned as it came, so a new server code shows raw until it is added in both places.
     */
    public String getStatusStr() {
        // A null status gives "" here, since a String switch would dereference its value.
        if (status == null) {
            return "";
        }
        switch (status) {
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
        return status;
    }

    public String getSuccessDate() {
        return successDate;
    }

    public String getSummary() {
        return summary;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantLogo() {
        return tenantLogo;
    }

    public String getTenantName() {
        if (TextUtils.isEmpty(tenantName)) {
            return "";
        } else {
            return tenantName;
        }
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getType() {
        return type;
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

    public String getWxOrderTradeModel() {
        return wxOrderTradeModel;
    }
}
