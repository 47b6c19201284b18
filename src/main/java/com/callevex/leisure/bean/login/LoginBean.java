/*
 * Carries a token and a user id; the id getter maps null or empty to an empty string, while the
 * token is returned as stored and may be null.
 */
package com.callevex.leisure.bean.login;

import android.text.TextUtils;

public class LoginBean {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            return "";
        } else {
            return userId;
        }
    }
}
