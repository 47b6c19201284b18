/*
 * Groups the per-goods evaluations of one order under its order ID; setItems takes the list under
 * the parameter name goods but stores it in items.
 */
package com.callevex.leisure.bean.order;

import java.util.List;

public class OrderEvaluationBean {
    public List<OrderEvaluationChildBean> items;
    public String orderId;

    public List<OrderEvaluationChildBean> getItems() {
        return items;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setItems(List<OrderEvaluationChildBean> goods) {
        this.items = goods;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
