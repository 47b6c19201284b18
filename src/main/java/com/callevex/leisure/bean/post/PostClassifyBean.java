/*
 * Holds one forum category. The name getter and toString give "" for an empty name, and a click
 * flag holds selection state that setClick changes.
 */
package com.callevex.leisure.bean.post;

import android.text.TextUtils;

public class PostClassifyBean {

    private String createBy;
    private String createTime;
    private String forumName;
    private int forumStatus;
    private String id;
    private String updateBy;
    private String updateTime;
    private String version;
    /**
     * Changed by setClick; no other method here reads or writes it.
     */
    private boolean isClick;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getForumName() {
        if (TextUtils.isEmpty(forumName))
            return "";
        return forumName;
    }

    public int getForumStatus() {
        return forumStatus;
    }

    public String getId() {
        return id;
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

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Returns the forum name, so code that renders items through toString shows the category name,
     * or "" when the name is empty.
     */
    @Override
    public String toString() {
        return getForumName();
    }
}
