/*
 * Holds a post comment that can carry nested replies as a list of the same type, forming a tree.
 * Text getters map null or empty to "", and isDel and getSecondLevelTitle rely on this when they
 * compare and join strings.
 */
package com.callevex.leisure.bean.post;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PostCommentBean {

    private String avatar;
    private String comment;
    private String commentId;
    private String commentStatus;
    private String commentType;
    private String createBy;
    private String createTime;
    private String deleted;
    private String id;
    private String nickname;
    private String pid;
    private String postId;
    private String postTitle;
    private String replyComment;
    private String replyNickname;
    private String updateBy;
    private String updateTime;
    private String userId;
    private String version;
    /**
     * Nested replies, each a PostCommentBean with its own child list; null means none.
     */
    private List<PostCommentBean> child;

    public String getAvatar() {
        if (TextUtils.isEmpty(avatar))
            return "";
        return avatar;
    }

    public List<PostCommentBean> getChild() {
        // A null child list yields a new empty list on each call, so additions to it are lost.
        return child == null ? new ArrayList<>() : child;
    }

    public String getComment() {
        if (TextUtils.isEmpty(comment))
            return "";
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentStatus() {
        if (TextUtils.isEmpty(commentStatus))
            return "";
        return commentStatus;
    }

    public String getCommentType() {
        return commentType;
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

    public String getId() {
        return id;
    }

    public String getNickname() {
        if (TextUtils.isEmpty(nickname))
            return "";
        return nickname;
    }

    public String getPid() {
        return pid;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public String getReplyNickname() {
        if (TextUtils.isEmpty(replyNickname))
            return "";
        return replyNickname;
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

    public boolean isDel() {
        // Calls getCommentStatus rather than reading the field, so a null status reads as "" and
        // returns false instead of throwing; only the exact text "1" gives true.
        return getCommentStatus().equals("1");
    }

    public String getSecondLevelTitle() {
        // Joins both names around a fixed separator. Nickname "A" with no reply nickname gives
        // "A", the separator and nothing after it, and never the text "null".
        return getNickname() + " 回复 " + getReplyNickname();
    }
}
