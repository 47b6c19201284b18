/*
 * Holds an order to be confirmed: delivery contact and fee, the chosen pay type, money and point
 * totals, and a list of goods lines, each with a goods ID and quantity. Fields are public and also
 * have accessors.
 */
package com.callevex.leisure.bean.order;

import java.io.Serializable;
import java.util.List;

public class OrderConfirmBean implements Serializable {
    public String courierAddress;
    public String courierName;
    public String courierPhone;
    public float courierPrice;
    public String id;
    /**
     * Code that reads fields directly sees this list as items, while code using the accessors sees
     * it as goods through getGoods and setGoods; both names refer to this one list.
     */
    public List<OrderConfirmGoodsBean> items;
    public String payType;
    public int totalPoint;
    public float totalPrice;

    public String getCourierAddress() {
        return courierAddress;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public float getCourierPrice() {
        return courierPrice;
    }

    public List<OrderConfirmGoodsBean> getGoods() {
        return items;
    }

    public String getPayType() {
        return payType;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setCourierAddress(String courierAddress) {
        this.courierAddress = courierAddress;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }

    public void setCourierPrice(float courierPrice) {
        this.courierPrice = courierPrice;
    }

    public void setGoods(List<OrderConfirmGoodsBean> goods) {
        this.items = goods;
    }

    /**
     * id has a setter but is read only through the public field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }
}
