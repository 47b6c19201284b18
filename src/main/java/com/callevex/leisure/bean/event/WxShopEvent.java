/*
 * Serializable holder for a shop record, split into shop, basic, biz, idt and set field groups,
 * plus an int type and an int status. All String getters but getShopSign turn null or "" into "",
 * so callers can show or join values without null checks, while the setters store their arguments
 * as given. Five int constants, 0 to 4, have names that match the group prefixes shop, basic, biz
 * and set, with BZJ as the fifth.
 */
package com.callevex.leisure.bean.event;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable lets an instance be written with Java serialization; every field is a String or an
 * int, and both of those are serializable too.
 */
public class WxShopEvent implements Serializable {

    /**
     * Values 0 to 4; because type starts at 0, a new instance reports SHOP until setType changes
     * it.
     */
    public static final int SHOP = 0;
    public static final int BASIC = 1;
    public static final int BIZ = 2;
    public static final int SET = 3;
    public static final int BZJ = 4;

    /**
     * No field has an initialiser, so Strings start as null and the ints as 0 until a setter or
     * deserialisation fills them.
     */
    private String bizName;
    /**
     * setType does no range check, so values outside 0 to 4 are stored and returned unchanged.
     */
    private int type;
    /**
     * A raw int with no mapping in this class; it reads 0 until setStatus runs.
     */
    private int status;
    private String optMsg;
    private String shopSign;
    private String tenantId;
    private String shopName;
    private String shopLogo;
    private String shopIntroduction;
    private String shopAddressDes;
    private String bizAddress;
    private String bizNo;
    private String bizLicense;
    private String bizScope;
    private String bizType;
    private String bizTerm;
    private String bizMpPic;
    private String idtNo;
    private String idtFront;
    private String idtBack;
    private String idtTerm;
    private String shopStartTime;
    private String setAccountNo;
    private String setAccountName;
    private String setBank;
    private String setBankAdr;
    private String shopAddress;
    private String basicEmail;
    private String basicCertPic;
    private String basicContact;
    private String basicCustomerMobile;
    private String basicMobile;
    private String basicShortName;

    /**
     * Like the other String getters, this maps both null and "" to "" through TextUtils.isEmpty,
     * so a field that was never set reads as "". A string of only spaces is not empty and passes
     * through unchanged.
     */
    public String getBasicCertPic() {
        if(TextUtils.isEmpty(basicCertPic)){
            return "";
        }
        return basicCertPic;
    }

    public String getBasicContact() {
        if(TextUtils.isEmpty(basicContact)){
            return "";
        }
        return basicContact;
    }

    public String getBasicCustomerMobile() {
        if(TextUtils.isEmpty(basicCustomerMobile)){
            return "";
        }
        return basicCustomerMobile;
    }

    public String getBasicEmail() {
        if(TextUtils.isEmpty(basicEmail)){
            return "";
        }
        return basicEmail;
    }

    public String getBasicMobile() {
        if(TextUtils.isEmpty(basicMobile)){
            return "";
        }
        return basicMobile;
    }

    public String getBasicShortName() {
        if(TextUtils.isEmpty(basicShortName)){
            return "";
        }
        return basicShortName;
    }

    public String getBizAddress() {
        if(TextUtils.isEmpty(bizAddress)){
            return "";
        }
        return bizAddress;
    }

    public String getBizLicense() {
        if(TextUtils.isEmpty(bizLicense)){
            return "";
        }
        return bizLicense;
    }

    public String getBizMpPic() {
        if(TextUtils.isEmpty(bizMpPic)){
            return "";
        }
        return bizMpPic;
    }

    public String getBizName() {
        if(TextUtils.isEmpty(bizName)){
            return "";
        }
        return bizName;
    }

    public String getBizNo() {
        if(TextUtils.isEmpty(bizNo)){
            return "";
        }
        return bizNo;
    }

    public String getBizScope() {
        if(TextUtils.isEmpty(bizScope)){
            return "";
        }
        return bizScope;
    }

    public String getBizTerm() {
        if(TextUtils.isEmpty(bizTerm)){
            return "";
        }
        return bizTerm;
    }

    public String getBizType() {
        if(TextUtils.isEmpty(bizType)){
            return "";
        }
        return bizType;
    }

    public String getIdtBack() {
        if(TextUtils.isEmpty(idtBack)){
            return "";
        }
        return idtBack;
    }

    public String getIdtFront() {
        if(TextUtils.isEmpty(idtFront)){
            return "";
        }
        return idtFront;
    }

    public String getIdtNo() {
        if(TextUtils.isEmpty(idtNo)){
            return "";
        }
        return idtNo;
    }

    public String getIdtTerm() {
        if(TextUtils.isEmpty(idtTerm)){
            return "";
        }
        return idtTerm;
    }

    /**
     * Follows the same rule, so an absent message and an empty one look alike to callers.
     */
    public String getOptMsg() {
        if(TextUtils.isEmpty(optMsg)){
            return "";
        }
        return optMsg;
    }

    public String getSetAccountName() {
        if(TextUtils.isEmpty(setAccountName)){
            return "";
        }
        return setAccountName;
    }

    public String getSetAccountNo() {
        if(TextUtils.isEmpty(setAccountNo)){
            return "";
        }
        return setAccountNo;
    }

    public String getSetBank() {
        if(TextUtils.isEmpty(setBank)){
            return "";
        }
        return setBank;
    }

    public String getSetBankAdr() {
        if(TextUtils.isEmpty(setBankAdr)){
            return "";
        }
        return setBankAdr;
    }

    public String getShopAddress() {
        if(TextUtils.isEmpty(shopAddress)){
            return "";
        }
        return shopAddress;
    }

    public String getShopAddressDes() {
        if(TextUtils.isEmpty(shopAddressDes)){
            return "";
        }
        return shopAddressDes;
    }

    public String getShopIntroduction() {
        if(TextUtils.isEmpty(shopIntroduction)){
            return "";
        }
        return shopIntroduction;
    }

    public String getShopLogo() {
        if(TextUtils.isEmpty(shopLogo)){
            return "";
        }
        return shopLogo;
    }

    public String getShopName() {
        if(TextUtils.isEmpty(shopName)){
            return "";
        }
        return shopName;
    }

    public String getShopSign() {
        if(TextUtils.isEmpty(shopSign)){
            return shopSign;
        }
        return shopSign;
    }

    public String getShopStartTime() {
        if(TextUtils.isEmpty(shopStartTime)){
            return "";
        }
        return shopStartTime;
    }

    /**
     * Ints get no substitution: a fresh instance returns 0 here.
     */
    public int getStatus() {
        return status;
    }

    public String getTenantId() {
        if(TextUtils.isEmpty(tenantId)){
            return "";
        }
        return tenantId;
    }

    /**
     * Returns exactly what setType stored, even a value outside the range of the constants.
     */
    public int getType() {
        return type;
    }

    /**
     * The setters keep null or "" as given; the getters, not the setters, supply "", so the stored
     * field itself can still be null.
     */
    public void setBasicCertPic(String basicCertPic) {
        this.basicCertPic = basicCertPic;
    }

    public void setBasicContact(String basicContact) {
        this.basicContact = basicContact;
    }

    public void setBasicCustomerMobile(String basicCustomerMobile) {
        this.basicCustomerMobile = basicCustomerMobile;
    }

    public void setBasicEmail(String basicEmail) {
        this.basicEmail = basicEmail;
    }

    public void setBasicMobile(String basicMobile) {
        this.basicMobile = basicMobile;
    }

    public void setBasicShortName(String basicShortName) {
        this.basicShortName = basicShortName;
    }

    public void setBizAddress(String bizAddress) {
        this.bizAddress = bizAddress;
    }

    public void setBizLicense(String bizLicense) {
        this.bizLicense = bizLicense;
    }

    public void setBizMpPic(String bizMpPic) {
        this.bizMpPic = bizMpPic;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setBizScope(String bizScope) {
        this.bizScope = bizScope;
    }

    public void setBizTerm(String bizTerm) {
        this.bizTerm = bizTerm;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setIdtBack(String idtBack) {
        this.idtBack = idtBack;
    }

    public void setIdtFront(String idtFront) {
        this.idtFront = idtFront;
    }

    public void setIdtNo(String idtNo) {
        this.idtNo = idtNo;
    }

    public void setIdtTerm(String idtTerm) {
        this.idtTerm = idtTerm;
    }

    public void setOptMsg(String optMsg) {
        this.optMsg = optMsg;
    }

    public void setSetAccountName(String setAccountName) {
        this.setAccountName = setAccountName;
    }

    public void setSetAccountNo(String setAccountNo) {
        this.setAccountNo = setAccountNo;
    }

    public void setSetBank(String setBank) {
        this.setBank = setBank;
    }

    public void setSetBankAdr(String setBankAdr) {
        this.setBankAdr = setBankAdr;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopAddressDes(String shopAddressDes) {
        this.shopAddressDes = shopAddressDes;
    }

    public void setShopIntroduction(String shopIntroduction) {
        this.shopIntroduction = shopIntroduction;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopSign(String shopSign) {
        this.shopSign = shopSign;
    }

    public void setShopStartTime(String shopStartTime) {
        this.shopStartTime = shopStartTime;
    }

    /**
     * Any int is accepted: setStatus(-1) followed by getStatus() returns -1.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Nothing checks the value against SHOP to BZJ: setType(7) followed by getType() returns 7.
     */
    public void setType(int type) {
        this.type = type;
    }
}
