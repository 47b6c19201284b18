/*
 * Holds four profile strings with plain getters and setters. It does not implement Serializable
 * and applies no defaults, so any getter may return null until its setter has been called.
 */
package com.callevex.leisure.bean.user;

public class InfoBean {

    private String headImg;
    private String mobile;
    private String nickName;
    private String pmobile;

    public String getHeadImg() {

        return headImg;
    }

    public String getMobile() {

        return mobile;
    }

    public String getNickName() {

        return nickName;
    }

    public String getPmobile() {

        return pmobile;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPmobile(String pmobile) {
        this.pmobile = pmobile;
    }

}
