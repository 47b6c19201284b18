/*
 * Describes one image record of an item. GoodsDetailBean keeps a list of these and reads only
 * getPath from each, and being Serializable lets that list be serialized along with its owner.
 */
package com.callevex.leisure.bean.goods;

import android.text.TextUtils;

import java.io.Serializable;

public class GoodsImgBean implements Serializable {
    private String createBy;
    private String createTime;
    private String goodsId;
    private String id;
    private String path;
    private String type;
    private String updateBy;
    private String updateTime;
    private String url;
    private String version;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Only url is normalized, turning null or empty into "", whereas getPath can still return
     * null.
     */
    public String getUrl() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url;
    }

    public String getVersion() {
        return version;
    }
}
