/*
 * Keeps the signed-in user's session and profile as string entries in a key-value store reached
 * through SPUtils. The class holds no fields of its own, so every getter reads the store afresh.
 * setLoginData writes the token, id and mobile after sign-in, setUserInfo and the single-field
 * setters fill in profile values, and setLatLon records location. Setters and getters work only
 * because they use the same key strings. Flags such as real-name and VIP status are stored as
 * strings and turned into booleans by comparing them with "1".
 */
package com.callevex.leisure.bean;

import android.text.TextUtils;

import com.callevex.leisure.bean.login.LoginBean;
import com.callevex.leisure.bean.login.UserInfo;
import com.callevex.leisure.util.SPUtils;

//自己本人资料信息管理类
public class MySelfInfo {

    private MySelfInfo() {

    }

    /**
     * The JVM initialises this nested holder only when getInstance first touches it, so the single
     * instance is created lazily without explicit locking.
     */
    public final static class HolderClass {
        private static final MySelfInfo INSTANCE = new MySelfInfo();

        private HolderClass() {
        }
    }

    public static MySelfInfo getInstance() {
        return HolderClass.INSTANCE;
    }

    /**
     * Only three values are stored: the token, the user id, and the user name, which is saved
     * under the mobile key. The stored token is what isLogin later tests.
     */
    public void setLoginData(LoginBean loginBean, String userName, String password) {
        SPUtils.getInstance().putString("sp_user_token", loginBean.getToken());
        SPUtils.getInstance().putString("sp_user_id", loginBean.getUserId());
        SPUtils.getInstance().putString("sp_user_mobile", userName);
    }

    /**
     * Copies each profile field to its own key. setUserName, setUserHead, setIsRealName and
     * setRealName write some of these same keys, so whichever call runs last wins.
     */
    public void setUserInfo(UserInfo userInfo) {
        SPUtils.getInstance().putString("sp_user_name", userInfo.getNickname());
        SPUtils.getInstance().putString("sp_user_head", userInfo.getAvatar());
        SPUtils.getInstance().putString("sp_user_is_real", userInfo.getRealNameFlag());
        SPUtils.getInstance().putString("sp_user_real_city", userInfo.getCity());
        SPUtils.getInstance().putString("sp_user_super_id", userInfo.getInviteUserId());
        SPUtils.getInstance().putString("sp_user_super_name", userInfo.getInviteUserNickname());
        SPUtils.getInstance().putString("sp_user_mycode", userInfo.getMycode());
        SPUtils.getInstance().putString("sp_user_pxcode", userInfo.getPxcode());
        SPUtils.getInstance().putString("sp_user_team_name", userInfo.getTeamName());
        SPUtils.getInstance().putString("sp_user_fws", userInfo.getPartnerFlag());
        SPUtils.getInstance().putString("sp_user_real_name", userInfo.getRealName());
        SPUtils.getInstance().putString("sp_user_can_ft", userInfo.getCanFt());
    }

    public void setUserName(String userName) {
        SPUtils.getInstance().putString("sp_user_name", userName);
    }

    public void setUserHead(String avatar) {
        SPUtils.getInstance().putString("sp_user_head", avatar);
    }

    public void setIsRealName(String isRealName) {
        SPUtils.getInstance().putString("sp_user_is_real", isRealName);
    }

    public void setRealName(String isRealName) {
        SPUtils.getInstance().putString("sp_user_real_name", isRealName);
    }

    /**
     * In this class the VIP keys are written only by setVip and setVipTime, not by setUserInfo.
     */
    public void setVip(String vip) {
        SPUtils.getInstance().putString("sp_user_is_vip", vip);
    }

    public void setVipTime(String vipTime) {
        SPUtils.getInstance().putString("sp_user_vip_end_time", vipTime);
    }

    public void loginOff() {
        SPUtils.getInstance().logoff();
    }

    public String getUserId() {
        return SPUtils.getInstance().getString("sp_user_id");
    }

    public String getUserToken() {
        return SPUtils.getInstance().getString("sp_user_token");
    }

    public String getUserMobile() {
        return SPUtils.getInstance().getString("sp_user_mobile");
    }

    public String getUserPassword() {
        return SPUtils.getInstance().getString("sp_user_password");
    }

    public String getUserName() {
        return SPUtils.getInstance().getString("sp_user_name");
    }

    public String getRealName() {
        return SPUtils.getInstance().getString("sp_user_real_name");
    }

    public String getUserHead() {
        return SPUtils.getInstance().getString("sp_user_head");
    }


    /**
     * Reads the city saved by setLatLon under sp_user_city. getRealCity reads a different key,
     * sp_user_real_city, which setUserInfo fills.
     */
    public String getUserCity() {
        return SPUtils.getInstance().getString("sp_user_city");
    }

    public String getRealCity() {
        return SPUtils.getInstance().getString("sp_user_real_city");
    }

    public String getUserSuperId() {
        return SPUtils.getInstance().getString("sp_user_super_id");
    }

    public String getUserSuperName() {
        return SPUtils.getInstance().getString("sp_user_super_name");
    }

    public String getUserMycode() {
        return SPUtils.getInstance().getString("sp_user_mycode");
    }

    public String getUserPxcode() {
        return SPUtils.getInstance().getString("sp_user_pxcode");
    }

    public String getUserLat() {
        return SPUtils.getInstance().getString("sp_user_lat");
    }

    public String getUserLon() {
        return SPUtils.getInstance().getString("sp_user_lon");
    }

    public String getUserCityCode() {
        return SPUtils.getInstance().getString("sp_user_city_code");
    }

    public String getTeamName() {
        return SPUtils.getInstance().getString("sp_user_team_name");
    }

    public String getVipTime() {
        return SPUtils.getInstance().getString("sp_user_vip_end_time");
    }


    /**
     * All four location values are written together, so the lat, lon, city and city-code getters
     * reflect the same call.
     */
    public void setLatLon(String lat, String lon, String city, String cityCode) {
        SPUtils.getInstance().putString("sp_user_lat", lat);
        SPUtils.getInstance().putString("sp_user_lon", lon);
        SPUtils.getInstance().putString("sp_user_city", city);
        SPUtils.getInstance().putString("sp_user_city_code", cityCode);
    }

    /**
     * Signed in means the stored token is non-empty. For example, after setLoginData stores the
     * token "abc", this returns true.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    /**
     * The check is an exact string match: a stored "1" gives true, while "0" or "true" gives
     * false. isVip, isPartnerFlag and canFt follow the same rule for their own keys.
     */
    public boolean isRealName() {
        return SPUtils.getInstance().getString("sp_user_is_real").equals("1");
    }

    public boolean isVip() {
        return SPUtils.getInstance().getString("sp_user_is_vip").equals("1");
    }

    public boolean isPartnerFlag() {
        return SPUtils.getInstance().getString("sp_user_fws").equals("1");
    }

    public boolean canFt() {
        return SPUtils.getInstance().getString("sp_user_can_ft").equals("1");
    }



}
