/*
 * Holds one flower-gift record tied to a post and a user. The avatar, creation time and real name
 * getters return "" for null or empty values, and the flower count returns "0". Every other getter
 * returns the raw field, which may be null.
 */
package com.callevex.leisure.bean.post;

import android.text.TextUtils;

public class PostFlowerBean {

    private String avatar;
    private String createBy;
    private String createTime;
    private String deleted;
    /**
     * Kept as raw text and returned unchanged by its getter, with no default.
     */
    private String flowerIntegral;
    private String flowerNum;
    private String id;
    private String operateStatus;
    private String postId;
    private String postTitle;
    private String realName;
    private String updateBy;
    private String updateTime;
    private String userId;
    private String version;

    public String getAvatar() {
        if (TextUtils.isEmpty(avatar))
            return "";
        return avatar;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        if (TextUtils.isEmpty(createTime))
            return "";
        return createTime;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getFlowerIntegral() {
        return flowerIntegral;
    }

    public String getFlowerNum() {
        // Defaults to "0", not "", so an empty count still reads as a number, for example when
        // passed to Integer.parseInt.
        if (TextUtils.isEmpty(flowerNum))
            return "0";
        return flowerNum;
    }

    public String getId() {
        return id;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getRealName() {
        if (TextUtils.isEmpty(realName))
            return "";
        return realName;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }
}
