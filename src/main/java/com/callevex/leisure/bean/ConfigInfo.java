/*
 * Singleton that copies server settings from a ConfigBean into SPUtils storage and reads each
 * value back from there, so the settings outlast the bean. The getters only see what the latest
 * setConfigData stored; before that, the float and int getters fall back to 0.
 */
package com.callevex.leisure.bean;

import com.callevex.leisure.bean.login.ConfigBean;
import com.callevex.leisure.util.SPUtils;

//配置信息管理类
public class ConfigInfo {

    private ConfigInfo() {

    }

    /**
     * Holder idiom: INSTANCE is built when HolderClass is first loaded, on the first getInstance
     * call, and JVM class initialisation runs that only once.
     */
    public static final class HolderClass {
        private static final ConfigInfo INSTANCE = new ConfigInfo();

        private HolderClass() {
        }
    }

    public static ConfigInfo getInstance() {
        return HolderClass.INSTANCE;
    }

    /**
     * Overwrites all seven config keys on every call; configBean must be non-null or the first
     * getter call throws.
     */
    public void setConfigData(ConfigBean configBean) {
        SPUtils.getInstance().putString("sp_config_oss",configBean.getOssHost());
        SPUtils.getInstance().putFloat("sp_config_deposit",configBean.getDeposit());
        SPUtils.getInstance().putFloat("sp_config_real_name_charge",configBean.getRealNameCharge());
        SPUtils.getInstance().putString("sp_config_share_url",configBean.getShareUrl());
        SPUtils.getInstance().putString("sp_config_invite_url",configBean.getInviteUrl());
        SPUtils.getInstance().putInt("sp_config_top_point",configBean.getTopPoint());
        SPUtils.getInstance().putString("sp_config_show_jump_app",configBean.getShowFlagOtc());
    }

    public float getConfigDeposit() {
        return SPUtils.getInstance().getFloat("sp_config_deposit",0);
    }

    public float getConfigRealNameCharge() {
        return SPUtils.getInstance().getFloat("sp_config_real_name_charge",0);
    }

    public int getConfigTopPoint() {
        return SPUtils.getInstance().getInt("sp_config_top_point",0);
    }

    public String getConfigOss() {
        return SPUtils.getInstance().getString("sp_config_oss");
    }
    public String getShareUrl() {
        return SPUtils.getInstance().getString("sp_config_share_url");
    }

    public String getInviteUrl() {
        return SPUtils.getInstance().getString("sp_config_invite_url");
    }

    /**
     * True only when the stored flag string is exactly "1"; "0" or any other text gives false.
     */
    public boolean showJumpApp() {
        return SPUtils.getInstance().getString("sp_config_show_jump_app").equals("1");
    }
}
