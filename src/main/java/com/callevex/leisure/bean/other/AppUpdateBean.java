/*
 * Describes one app update record. Getters turn empty text into defaults, build the download
 * address from a configured base, and convert the version and force flag to a float and a boolean.
 * The remaining getters return raw fields, which may be null.
 */
package com.callevex.leisure.bean.other;

import android.text.TextUtils;

import com.callevex.leisure.bean.ConfigInfo;

import java.io.Serializable;

public class AppUpdateBean implements Serializable {

    private String appType;
    private String content;
    private String createBy;
    private String createTime;
    private String downloadUrl;
    private String id;
    private String isForcibly;
    private String updateBy;
    private String updateTime;
    private String ver;
    private String verName;
    private String version;

    public String getAppType() {
        if (TextUtils.isEmpty(appType))
            return "";
        return appType;
    }

    public String getContent() {
        if (TextUtils.isEmpty(content))
            return "";
        return content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Joins the base string from the ConfigInfo singleton, read at each call, with the stored
     * path: base B and path app.apk give Bapp.apk, while an empty path gives "" without the base.
     */
    public String getDownloadUrl() {
        if (TextUtils.isEmpty(downloadUrl))
            return "";
        return ConfigInfo.getInstance().getConfigOss() + downloadUrl;
    }

    public String getId() {
        return id;
    }

    public boolean getIsForcibly() {
        if (TextUtils.isEmpty(isForcibly))
            return false;
        // True only for the exact text "0"; null or "" give false.
        return isForcibly.equals("0");
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * "2.5" parses to 2.5f, and both empty text and unparsable text such as "1.2.3" give 0.
     */
    public float getVer() {
        if (TextUtils.isEmpty(ver))
            return 0F;
        try {
            return Float.parseFloat(ver);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getVerName() {
        if (TextUtils.isEmpty(verName))
            return "xxb";
        return verName;
    }

    public String getVersion() {
        return version;
    }
}
