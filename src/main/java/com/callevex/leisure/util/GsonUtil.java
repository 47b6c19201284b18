/*
 * Wraps Gson and org.json to convert between JSON text and objects. Each conversion first checks
 * the input's shape with isJson or isJsonArr, so a top-level object and a top-level array are
 * handled by separate methods. Failures are logged through LogUtil and turned into null or an
 * empty list instead of being thrown, so callers must check the result.
 */
package com.callevex.leisure.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.leisure.util.log.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {

    private GsonUtil() {

    }

    /**
     * 转数组
     */
    public static ArrayList<String> convertJson2Array(String json) {
        // The list is created up front, so null, empty, invalid or non-array input all return an
        // empty list rather than null.
        ArrayList<String> jsonBean = new ArrayList<>();
        try {
            // The text is parsed once here to validate it and again on the next line, so valid
            // input is parsed twice.
            if (isJsonArr(json)) {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getString converts non-string elements to text, so nested objects and
                    // numbers come back as their JSON text.
                    jsonBean.add(jsonArray.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBean;
    }

    /**
     * 转为集合
     */
    public static <T> T convertString2Collection(String json, TypeToken<T> type) {
        try {
            Gson gson = new Gson();
            // Only top-level arrays are accepted. An object string returns null even when the
            // TypeToken describes a Map.
            if (isJsonArr(json)) {
                return gson.fromJson(json, type.getType());

            }
        } catch (Exception e) {
            LogUtil.e("convertString2Collection \r\n  error = \r\n    " + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * form json string to bean
     */
    public static <T> T convertString2Object(String json, Class<T> clazz) {
        try {
            Gson gson = new Gson();
            // The reverse of the array check applies here: a top-level array such as "[1]" returns
            // null instead of being parsed.
            if (isJson(json)) {
                return gson.fromJson(json, clazz);
            }
        } catch (Exception e) {
            LogUtil.e("convertString2Object \r\n  error = \r\n    " + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * form bean to json
     */
    public static String convertVO2String(Object bean) {
        try {
            // Gson serializes a null bean as the text "null". The method returns null only when
            // Gson throws.
            return new Gson().toJson(bean);
        } catch (Exception e) {
            LogUtil.e("convertVO2String \r\n  error = \r\n    " + Log.getStackTraceString(e));
        }
        return null;
    }


    /**
     * 判断是JsonObject
     */
    public static boolean isJson(String json) {
        if (TextUtils.isEmpty(json)) return false;
        try {
            // The parsed object is thrown away; the constructor is used only to check that the
            // text is valid.
            new JSONObject(json);
        } catch (JSONException e) {
            // A stack trace is logged each time the check fails, so ordinary non-object input also
            // fills the error log.
            LogUtil.e("isJson \r\n  error = \r\n    " + Log.getStackTraceString(e));
            return false;
        }
        return true;
    }

    /**
     * 判断是JsonArray
     */
    public static boolean isJsonArr(String json) {
        if (TextUtils.isEmpty(json)) return false;
        try {
            // As in isJson, the array is built only to validate the text. Invalid input is logged
            // and reported as false.
            new JSONArray(json);
        } catch (JSONException e) {
            LogUtil.e("isJsonArr \r\n  error = \r\n    " + Log.getStackTraceString(e));
            return false;
        }
        return true;
    }

}
