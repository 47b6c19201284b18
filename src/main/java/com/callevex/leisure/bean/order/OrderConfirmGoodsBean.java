/*
 * One goods line of an order to confirm: the goods ID and the quantity ordered, as public fields
 * with plain accessors.
 */
package com.callevex.leisure.bean.order;

import java.io.Serializable;

public class OrderConfirmGoodsBean implements Serializable {
    public String goodsId;
    public int qty;

    public String getGoodsId() {
        return goodsId;
    }

    public int getQty() {
        return qty;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
