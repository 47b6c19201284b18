/*
 * Holds one page of list rows with a total count and income and outlay strings; the getters never
 * return null for rows, income or outlay.
 */
package com.callevex.leisure.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BasePageModel<T> {

    private List<T> rows;

    private int total;

    private String income;

    private String outlay;


    public String getIncome() {
        if (TextUtils.isEmpty(income)) {
            return "0";
        } else {
            return income;
        }
    }

    public String getOutlay() {
        if (TextUtils.isEmpty(outlay)) {
            return "0";
        } else {
            return outlay;
        }
    }

    public List<T> getRows() {
        // When rows is null a new empty list is returned on each call, so items added to it are
        // not kept.
        return rows == null ? new ArrayList<T>() : rows;
    }

    public int getTotal() {
        return total;
    }

}
