/*
 * Holds three scroll asset values as strings, each read through a getter that turns a null or
 * empty value into "0", so callers can show or parse the result without a null check.
 */
package com.callevex.leisure.bean.scroll;

import android.text.TextUtils;

import java.io.Serializable;

public class ScrollAssetBean implements Serializable {

    private String hyd;
    private String outputXdPass;
    private String outputXdWait;

    public String getHyd() {
        if (TextUtils.isEmpty(hyd)) {
            return "0";
        }
        return hyd;
    }

    public String getOutputXdPass() {
        if (TextUtils.isEmpty(outputXdPass)) {
            return "0";
        }
        return outputXdPass;
    }

    public String getOutputXdWait() {
        if (TextUtils.isEmpty(outputXdWait)) {
            return "0";
        }
        return outputXdWait;
    }
}
