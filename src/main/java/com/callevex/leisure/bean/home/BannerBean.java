/*
 * Holds one banner entry: an image path, a position, rel* link fields stored as strings, and an
 * int nindex. Only path is normalized, turning null or empty into ""; the other getters return
 * fields as stored. There are no setters, and the class is not Serializable.
 */
package com.callevex.leisure.bean.home;

import android.text.TextUtils;

public class BannerBean {
    private String createBy;
    private String createName;
    private String createTime;
    private String delFlag;
    private String id;
    /**
     * A primitive int, so unlike the String fields it is never null and reads 0 when never
     * assigned.
     */
    private int nindex;
    private String path;
    private String position;
    private String relGoods;
    private String relId;
    private String relShop;
    private String relType;
    private String updateBy;
    private String updateName;
    private String updateTime;
    private String version;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    public int getNindex() {
        return nindex;
    }

    /**
     * The empty-string fallback lets callers pass the result on without a null check, whereas
     * getRelId, getRelType and the other link getters can return null.
     */
    public String getPath() {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path;
    }

    public String getPosition() {
        return position;
    }

    public String getRelGoods() {
        return relGoods;
    }

    public String getRelId() {
        return relId;
    }

    public String getRelShop() {
        return relShop;
    }

    public String getRelType() {
        return relType;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateName() {
        return updateName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersion() {
        return version;
    }
}
