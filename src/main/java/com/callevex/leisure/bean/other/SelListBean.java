/*
 * Holds the display name of one selectable text row.
 */
package com.callevex.leisure.bean.other;

/**
 * One choice in a plain text list.
 */
public class SelListBean {
    private String name;

    public String getName() {
        return name;
    }
}
