/*
 * Holds a forum post with its author, counters, status and attached images. Text getters swap null
 * or empty values for "", or for counters "0", while the Int variants parse the raw field instead.
 * isZan reads the like flag and setZan writes it as "1" or "0". The comment, flower and like
 * counts can be overwritten through setters, so a post object can be updated in place.
 */
package com.callevex.leisure.bean.post;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostBean implements Serializable {

    private String avatar;
    private String city;
    private String commentNum;
    private String createBy;
    private String createTime;
    private String deleted;
    private String forumId;
    private String forumName;
    private String id;
    private String nickname;
    private String postContent;
    private String postFlower;
    private String postIsTop;
    private String postLike;
    private String postShare;
    private String postStatus;
    private String postTitle;
    private String reasonText;
    private String updateBy;
    private String updateTime;
    private String userId;
    private String version;
    private String isLike;
    /**
     * Image entries of the post; the three image getters treat null as no images.
     */
    private List<PostImgsBean> wxPostImages;

    public String getAvatar() {
        if (TextUtils.isEmpty(avatar))
            return "";
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getCommentNum() {
        if (TextUtils.isEmpty(commentNum))
            return "0";
        return commentNum;
    }

    /**
     * Parses the raw field rather than getCommentNum, so null, "" or text like "12a" all end in a
     * caught exception and give 0, while "12" gives 12.
     */
    public int getCommentNumInt() {
        try {
            return Integer.parseInt(commentNum);
        } catch (Exception e) {
            return 0;
        }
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

    /**
     * Builds the flower label around the nickname, or returns "" when the nickname is empty, so no
     * label is made with a missing name.
     */
    public String getFlowerTitle() {
        if (TextUtils.isEmpty(getNickname()))
            return "";
        return "给" + getNickname() + "送花";
    }

    public String getForumId() {
        return forumId;
    }

    public String getForumName() {
        if (TextUtils.isEmpty(forumName))
            return "";
        return forumName;
    }

    public String getId() {
        return id;
    }

    /**
     * True only for the exact text "1"; null, "", "0" or any other value give false.
     */
    public boolean isZan() {
        if (TextUtils.isEmpty(isLike))
            return false;
        if (isLike.equals("1"))
            return true;

        return false;
    }

    public String getNickname() {
        if (TextUtils.isEmpty(nickname))
            return "";
        return nickname;
    }

    public String getPostContent() {
        if (TextUtils.isEmpty(postContent))
            return "";
        return postContent;
    }

    public String getPostFlower() {
        if (TextUtils.isEmpty(postFlower))
            return "0";
        return postFlower;
    }

    public int getPostFlowerInt() {
        try {
            return Integer.parseInt(postFlower);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getPostIsTop() {
        if (TextUtils.isEmpty(postIsTop))
            return "";
        return postIsTop;
    }

    public String getPostLike() {
        if (TextUtils.isEmpty(postLike))
            return "0";
        return postLike;
    }

    public int getPostLikeInt() {
        try {
            return Integer.parseInt(postLike);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getPostShare() {
        if (TextUtils.isEmpty(postShare))
            return "0";
        return postShare;
    }

    public String getPostStatus() {
        if (TextUtils.isEmpty(postStatus))
            return "";
        return postStatus;
    }

    /**
     * 状态 0审核中 1 发布 2 未通过 3 删除
     */
    public String getPostStatusStr() {
        // getPostStatus maps null to "", so the switch on a String never receives null and never
        // throws for it.
        String str = getPostStatus();
        switch (str) {
            case "0":
                return "审核中...";
            case "1":
                return "发布成功";
            case "2":
                return "未通过";
            case "3":
                return "已删除";
        }
        // Codes outside 0 to 3, and an empty status, produce "".
        return "";
    }

    public String getPostTitle() {
        if (TextUtils.isEmpty(postTitle))
            return "";
        return postTitle;
    }

    public String getReasonText() {
        return reasonText;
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

    public List<PostImgsBean> getWxPostImages() {
        // When the field is null, each call returns a new empty list, so items added to it are not
        // stored in the post.
        return wxPostImages == null ? new ArrayList<>() : wxPostImages;
    }

    /**
     * Collects each image's file URL in order, with empty URLs as "", and gives an empty list when
     * there are no images; getWxPostImagesList returns the same result.
     */
    public List<String> getWxPostImages2() {
        if (wxPostImages == null) return new ArrayList<>();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < wxPostImages.size(); i++) {
            list.add(wxPostImages.get(i).getFileUrl());
        }
        return list;
    }

    public List<String> getWxPostImagesList() {
        List<String> list = new ArrayList<>();
        if (wxPostImages == null)
            return list;
        for (int i = 0; i < wxPostImages.size(); i++) {
            list.add(wxPostImages.get(i).getFileUrl());
        }
        return list;
    }

    /**
     * Writes the same "1"/"0" values that isZan reads, so setZan(true) followed by isZan() gives
     * true.
     */
    public void setZan(boolean zan) {
        if (zan)
            isLike = "1";
        else
            isLike = "0";

    }

    /**
     * Stores the value unchanged; getCommentNum still maps a later null or "" to "0", and
     * getCommentNumInt maps anything unparsable to 0.
     */
    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setPostFlower(String postFlower) {
        this.postFlower = postFlower;
    }

    public void setPostLike(String postLike) {
        this.postLike = postLike;
    }
}
