/*
 * Holds one image attached to a post, identified by its own id and its postId. It is Serializable,
 * so a PostBean holding a list of these can be serialized together with its images.
 */
package com.callevex.leisure.bean.post;

import android.text.TextUtils;

import java.io.Serializable;

public class PostImgsBean implements Serializable {
    private String id;
    private String postId;
    private String fileUrl;
    private String version;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFileUrl() {
        if (TextUtils.isEmpty(fileUrl))
            return "";
        return fileUrl;
    }

    /**
     * Gives the same result as getFileUrl: the stored URL, or "" when it is null or empty.
     */
    public String getFileUrlStr() {
        if (TextUtils.isEmpty(fileUrl))
            return "";
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getPostId() {
        return postId;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersion() {
        return version;
    }
}
