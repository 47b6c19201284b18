/*
 * Carries one public url field, which getUrl returns as is, or as "" when it is null or empty.
 */
package com.callevex.leisure.bean.other;

import android.text.TextUtils;

public class UpdateFIleBean {

    public String url;

    public String getUrl() {
        if (TextUtils.isEmpty(url))
            return "";
        return url;
    }
}
