/*
 * Reads and writes small values in private SharedPreferences files, most named by a fixed prefix
 * joined to the package name. Device id and device type text share one file under different keys,
 * the user id and the integration entries each have their own, and the draw count lives in a file
 * whose name changes daily. Every save uses commit, which writes to disk before returning; every
 * getter returns an empty string or 0 when nothing was stored.
 */
package app.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 存储
 */
public class SpStore {

    /**
     * 获取UserId序列号
     */
    public static String getUserId(Context context) {
        SharedPreferences setting = context.getSharedPreferences("openset_Alipy" + context.getPackageName(), Context.MODE_PRIVATE);
        return setting.getString("UserId", "");
    }

    /**
     * 保存当天的转盘抽奖次数（按当天日期区分）
     */
    public static void saveTodayDrawCount(Context context, int drawCount) {
        Date date = new Date();
        // Formats today in the default time zone, so the day switches at local midnight.
        DateFormat df = new SimpleDateFormat("yyyy_MM_dd");
        // The file name embeds today's date, so a count saved today is not read back tomorrow and
        // each day leaves a new preferences file behind.
        SharedPreferences setting = context.getSharedPreferences("openset_dial_num" + df.format(date) + context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        // Stored under the key DeviceType, but in the dated file, so it never collides with the
        // DeviceType text kept in the device id file.
        editor.putInt("DeviceType", drawCount);
        editor.commit();
    }

    /**
     * 获取当天的转盘抽奖次数（按当天日期区分）
     */
    public static int getTodayDrawCount(Context context) {
        Date date = new Date();
        DateFormat df = new SimpleDateFormat("yyyy_MM_dd");
        // Rebuilds the same dated name as saveTodayDrawCount; on a new day that file has no entry
        // yet, so the count reads 0.
        SharedPreferences setting = context.getSharedPreferences("openset_dial_num" + df.format(date) + context.getPackageName(), Context.MODE_PRIVATE);

        return setting.getInt("DeviceType", 0);
    }

    /**
     * 保存UserId
     */
    public static void saveUserId(Context context, String userId) {
        SharedPreferences setting = context.getSharedPreferences("openset_Alipy" + context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString("UserId", userId);
        editor.commit();
    }

    /**
     * 获取DeviceId序列号
     */
    public static String getDeviceId(Context context) {
        SharedPreferences setting = context.getSharedPreferences("openset_deviceId" + context.getPackageName(), Context.MODE_PRIVATE);
        return setting.getString("DeviceId", "");
    }

    /**
     * 保存DeviceId
     */
    public static void saveDeviceId(Context context, String deviceId) {
        // Same file that saveDeviceTypeText writes its second key into, which is how OaidLoader
        // records the id and its type together.
        SharedPreferences setting = context.getSharedPreferences("openset_deviceId" + context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString("DeviceId", deviceId);
        editor.commit();
    }

    /**
     * 获取DeviceTypeText
     */
    public static String getDeviceTypeText(Context context) {
        // Shares the device id file but reads the DeviceType key, returning an empty string until
        // saveDeviceTypeText has run.
        SharedPreferences setting = context.getSharedPreferences("openset_deviceId" + context.getPackageName(), Context.MODE_PRIVATE);
        return setting.getString("DeviceType", "");
    }

    /**
     * 保存DeviceTypeText
     */
    public static void saveDeviceTypeText(Context context, String deviceId) {
        SharedPreferences setting = context.getSharedPreferences("openset_deviceId" + context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString("DeviceType", deviceId);
        editor.commit();
    }


    /**
     * 保存SigMobKey
     */
    public static void saveSigMobKey(Context context, String policysign, String content) {
        // Unlike the other files, this name has no package suffix; each policysign is its own key,
        // so entries for different signs coexist.
        SharedPreferences setting = context.getSharedPreferences("osetsigmobkey" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(policysign, content);
        editor.commit();
    }

    /**
     * 获取SigMobKey
     */
    public static String getSigMobKey(Context context, String policysign) {
        SharedPreferences setting = context.getSharedPreferences("osetsigmobkey" , Context.MODE_PRIVATE);
        return setting.getString(policysign, "");
    }

    /**
     * 保存接入信息
     */
    public static void saveIntegration(Context context, String policysign, String content) {
        // Keyed by policysign like the SigMobKey store; saving the same sign again overwrites its
        // content.
        SharedPreferences setting = context.getSharedPreferences("adxintegration" + context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(policysign, content);
        editor.commit();
    }

    /**
     * 获取接入信息
     */
    public static String getIntegration(Context context, String policysign) {
        SharedPreferences setting = context.getSharedPreferences("adxintegration" + context.getPackageName(), Context.MODE_PRIVATE);
        return setting.getString(policysign, "");
    }

    /**
     * 清理接入信息
     */
    public static void clearIntegration(Context context) {
        SharedPreferences setting = context.getSharedPreferences("adxintegration" + context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        // Removes every key in the integration file, not just one policysign; the other files are
        // untouched.
        editor.clear();
        editor.commit();
    }

    /**
     * 获取Index
     */
    public static Integer getIndex(Context context,String key) {
        SharedPreferences setting = context.getSharedPreferences("openadx_index" + context.getPackageName(),Context.MODE_PRIVATE);
        // A key that was never stored reads as 0, and the int is boxed, so the Integer result is
        // never null.
        return setting.getInt(key, 0);
    }

}
