/*
 * Tracking entry record with a time string and a description text.
 */
package com.callevex.leisure.bean.order;

/**
 * One tracking entry of a shipment: when, and what happened.
 */
public class OrderExpressBean {
    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
