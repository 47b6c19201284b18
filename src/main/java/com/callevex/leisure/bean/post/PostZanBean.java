/*
 * Holds one record of a user acting on a post. It has the same post, user and flower fields as
 * PostFlowerBean, plus a username, and an operateType in place of operateStatus.
 */
package com.callevex.leisure.bean.post;

import android.text.TextUtils;

public class PostZanBean {

    private String avatar;
    private String createBy;
    private String createTime;
    private String deleted;
    private String flowerIntegral;
    private String flowerNum;
    private String id;
    private String operateType;
    private String postId;
    private String postTitle;
    private String realName;
    private String updateBy;
    private String updateTime;
    private String userId;
    private String username;
    private String version;

    /**
     * Returns the raw value, so unlike PostFlowerBean.getAvatar, a missing avatar comes back as
     * null rather than "".
     */
    public String getAvatar() {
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

    /**
     * Also returns the raw value: null when absent, where PostFlowerBean.getFlowerNum returns "0".
     */
    public String getFlowerNum() {
        return flowerNum;
    }

    public String getId() {
        return id;
    }

    public String getOperateType() {
        return operateType;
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

    /**
     * One of three normalizing getters here, with getCreateTime and getRealName; null or empty
     * gives "".
     */
    public String getUsername() {
        if (TextUtils.isEmpty(username))
            return "";
        return username;
    }

    public String getVersion() {
        return version;
    }
}
