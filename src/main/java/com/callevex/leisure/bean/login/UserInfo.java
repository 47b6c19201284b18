/*
 * Wraps a user's profile and counters as string fields and makes them safe to read: every String
 * getter returns an empty string in place of null or empty text. Each numeric field has a pair of
 * getters. The Float getter parses the raw text with 0 as the fallback. The String getter, when
 * the raw text is present, passes that parsed float to StringUtils.getStringNum, so the text it
 * returns comes from the parsed number rather than the raw text. The class is Serializable and
 * declares no setters or constructor.
 */
package com.callevex.leisure.bean.login;

import android.text.TextUtils;

import com.callevex.leisure.util.StringUtils;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String id;
    private String mobile;
    private String nickname;
    private String realName;
    private String realNameFlag;
    private String vipFlag;
    private String vipEndTime;
    private String gxd;
    private String xd;
    private String ksed;
    private String avatar;
    private String uid;
    private String inviteUserCount;
    private String dhz;
    private String hydCity;
    private String hydSub;
    private String hydSelf;
    private String hydTeamBig;
    private String hydTeamSmall;
    private String hydTeamTotal;
    private String canFt;
    private String teamUserTotal;
    private String teamUserRealTotal;
    private String inviteUserAllCount;
    private String pxcode;
    private String mycode;
    private String city;
    private String inviteUserId;
    private String inviteUserNickname;
    private String partnerFlag;
    private String teamName;

    public String getAvatar() {
        if (TextUtils.isEmpty(avatar)) {
            return "";
        } else {
            return avatar;
        }
    }

    public String getCanFt() {
        if (TextUtils.isEmpty(canFt)) {
            return "";
        } else {
            return canFt;
        }
    }

    public String getCity() {
        if (TextUtils.isEmpty(city)) {
            return "";
        } else {
            return city;
        }
    }

    /**
     * The empty check looks at the raw text, not the parsed value. Null or "" gives "", but
     * unparsable text such as "abc" passes the check and is formatted from the 0 that getDhzFloat
     * falls back to.
     */
    public String getDhz() {
        if (TextUtils.isEmpty(dhz)) {
            return "";
        } else {
            return StringUtils.getStringNum(getDhzFloat());
        }
    }

    /**
     * Float.parseFloat trims surrounding whitespace, so " 7.5 " yields 7.5f; anything it rejects
     * is caught and yields 0, the same as null or empty.
     */
    public float getDhzFloat() {
        if (TextUtils.isEmpty(dhz)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(dhz);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * Uses the same two steps as getDhz: the raw text decides between "" and formatting, and the
     * parsed float supplies the value. For example, "3" is parsed to 3.0f, and that float, not the
     * original text, is what getStringNum receives.
     */
    public String getGxd() {
        if (TextUtils.isEmpty(gxd)) {
            return "";
        } else {
            return StringUtils.getStringNum(getGxdFloat());
        }
    }

    /**
     * Null, empty or unparsable text all give 0, so a 0 here does not prove the field was present.
     */
    public float getGxdFloat() {
        if (TextUtils.isEmpty(gxd)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(gxd);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * Each hyd getter below follows the getDhz pattern, with its string form delegating to its own
     * Float getter for the number.
     */
    public String getHydCity() {
        if (TextUtils.isEmpty(hydCity)) {
            return "";
        } else {
            return StringUtils.getStringNum(getHydCityFloat());
        }
    }

    public float getHydCityFloat() {
        if (TextUtils.isEmpty(hydCity)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(hydCity);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public String getHydSelf() {
        if (TextUtils.isEmpty(hydSelf)) {
            return "";
        } else {
            return StringUtils.getStringNum(getHydSelfFloat());
        }
    }

    public float getHydSelfFloat() {
        if (TextUtils.isEmpty(hydSelf)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(hydSelf);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public String getHydSub() {
        if (TextUtils.isEmpty(hydSub)) {
            return "";
        } else {
            return StringUtils.getStringNum(getHydSubFloat());
        }
    }

    public float getHydSubFloat() {
        if (TextUtils.isEmpty(hydSub)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(hydSub);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * The big, small and total team values are separate stored fields; none is derived from
     * another here.
     */
    public String getHydTeamBig() {
        if (TextUtils.isEmpty(hydTeamBig)) {
            return "";
        } else {
            return StringUtils.getStringNum(getHydTeamBigFloat());
        }
    }

    public float getHydTeamBigFloat() {
        if (TextUtils.isEmpty(hydTeamBig)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(hydTeamBig);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public String getHydTeamSmall() {
        if (TextUtils.isEmpty(hydTeamSmall)) {
            return "";
        } else {
            return StringUtils.getStringNum(getHydTeamSmallFloat());
        }
    }

    public float getHydTeamSmallFloat() {
        if (TextUtils.isEmpty(hydTeamSmall)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(hydTeamSmall);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * The total is read from its own field and formatted, not summed from the big and small
     * values, so the three can disagree if the source data does.
     */
    public String getHydTeamTotal() {
        if (TextUtils.isEmpty(hydTeamTotal)) {
            return "";
        } else {
            return StringUtils.getStringNum(getHydTeamTotalFloat());
        }
    }

    public float getHydTeamTotalFloat() {
        if (TextUtils.isEmpty(hydTeamTotal)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(hydTeamTotal);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * Identity-like fields such as id, mycode, pxcode and inviteUserId are returned as stored text
     * and never go through number formatting, so leading zeros or letters in them are kept.
     */
    public String getId() {
        if (TextUtils.isEmpty(id)) {
            return "";
        } else {
            return id;
        }
    }

    /**
     * Counts are parsed as float as well, so "12" becomes 12.0f before formatting; how the
     * fraction appears in the result depends on getStringNum.
     */
    public String getInviteUserAllCount() {
        if (TextUtils.isEmpty(inviteUserAllCount)) {
            return "";
        } else {
            return StringUtils.getStringNum(getInviteUserAllCountFloat());
        }
    }

    /**
     * Float holds integers exactly only up to 16777216, so a larger count such as "16777217"
     * parses to 16777216.0f here.
     */
    public float getInviteUserAllCountFloat() {
        if (TextUtils.isEmpty(inviteUserAllCount)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(inviteUserAllCount);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * The invite count and the all-invite count come from two separate fields, each with its own
     * parse and fallback.
     */
    public String getInviteUserCount() {
        if (TextUtils.isEmpty(inviteUserCount)) {
            return "";
        } else {
            return StringUtils.getStringNum(getInviteUserCountFloat());
        }
    }

    public float getInviteUserCountFloat() {
        if (TextUtils.isEmpty(inviteUserCount)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(inviteUserCount);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public String getInviteUserId() {
        if (TextUtils.isEmpty(inviteUserId)) {
            return "";
        } else {
            return inviteUserId;
        }
    }

    public String getInviteUserNickname() {
        if (TextUtils.isEmpty(inviteUserNickname)) {
            return "";
        } else {
            return inviteUserNickname;
        }
    }

    /**
     * Follows the same pattern as the other numeric getters: "" for absent text, otherwise
     * getStringNum applied to getKsedFloat().
     */
    public String getKsed() {
        if (TextUtils.isEmpty(ksed)) {
            return "";
        } else {
            return StringUtils.getStringNum(getKsedFloat());
        }
    }

    public float getKsedFloat() {
        if (TextUtils.isEmpty(ksed)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(ksed);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public String getMycode() {
        if (TextUtils.isEmpty(mycode)) {
            return "";
        } else {
            return mycode;
        }
    }

    public String getNickname() {
        if (TextUtils.isEmpty(nickname)) {
            return "";
        } else {
            return nickname;
        }
    }

    public String getPartnerFlag() {
        if (TextUtils.isEmpty(partnerFlag)) {
            return "";
        } else {
            return partnerFlag;
        }
    }

    public String getPxcode() {
        if (TextUtils.isEmpty(pxcode)) {
            return "";
        } else {
            return pxcode;
        }
    }

    public String getRealName() {
        if (TextUtils.isEmpty(realName)) {
            return "";
        } else {
            return realName;
        }
    }

    /**
     * Flags are returned as raw strings, and an absent flag becomes "", so comparing it against
     * any specific flag value gives false.
     */
    public String getRealNameFlag() {
        if (TextUtils.isEmpty(realNameFlag)) {
            return "";
        } else {
            return realNameFlag;
        }
    }

    public String getTeamName() {
        if (TextUtils.isEmpty(teamName)) {
            return "";
        } else {
            return teamName;
        }
    }

    /**
     * The real-name team total and the plain team total are independent fields, each parsed and
     * formatted on its own.
     */
    public String getTeamUserRealTotal() {
        if (TextUtils.isEmpty(teamUserRealTotal)) {
            return "";
        } else {
            return StringUtils.getStringNum(getTeamUserRealTotalFloat());
        }
    }

    public float getTeamUserRealTotalFloat() {
        if (TextUtils.isEmpty(teamUserRealTotal)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(teamUserRealTotal);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public String getTeamUserTotal() {
        if (TextUtils.isEmpty(teamUserTotal)) {
            return "";
        } else {
            return StringUtils.getStringNum(getTeamUserTotalFloat());
        }
    }

    public float getTeamUserTotalFloat() {
        if (TextUtils.isEmpty(teamUserTotal)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(teamUserTotal);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * The end time is passed through as text, with no date parsing, so its format is whatever the
     * field holds.
     */
    public String getVipEndTime() {
        if (TextUtils.isEmpty(vipEndTime)) {
            return "";
        } else {
            return vipEndTime;
        }
    }

    public String getVipFlag() {
        if (TextUtils.isEmpty(vipFlag)) {
            return "";
        } else {
            return vipFlag;
        }
    }

    /**
     * Follows the same pairing as the other counters; getXdFloat supplies the number that is
     * formatted when the raw text is non-empty.
     */
    public String getXd() {
        if (TextUtils.isEmpty(xd)) {
            return "";
        } else {
            return StringUtils.getStringNum(getXdFloat());
        }
    }

    public float getXdFloat() {
        if (TextUtils.isEmpty(xd)) {
            return 0;
        } else {
            try {
                return Float.parseFloat(xd);
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
