/*
 * Shared base for the ad beans. Its static helpers turn JSON arrays into tracking-URL arrays,
 * string lists and video checkpoint beans, and the subclasses call them while parsing.
 * setCoordinateXY records the position and time of a touch press or release. Subclasses also
 * inherit the touch, timing and playback fields.
 */
package com.calsator.libs.bean;

import android.view.MotionEvent;

import ad.sdk.core.config.SdkEffectConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseBean implements Serializable {

    public int view_width;
    public int view_height;
    public float window_down_x;    //按下时相对屏幕的x坐标
    public float window_down_y;    //按下时相对屏幕的y坐标
    public float window_up_x;      //抬起时相对屏幕的x坐标
    public float window_up_y;      //抬起时相对屏幕的y坐标
    public float view_down_x;    //按下时距离视图左上角的x横坐标
    public float view_down_y;    //按下时距离视图左上角的y纵坐标
    public float view_up_x;      //抬起时距离视图左上角的x横坐标
    public float view_up_y;      //抬起时距离视图左上角的y纵坐标
    public long touchPressTime;       //广告素材点击开始时间戳
    public long touchUpTime;         //广告素材点击结束时间戳
    public int advertType;        //资源类型
    public String ip;


    public int my_video_begin_time = 0;  //开始时间
    public String my_video_end_time = "0";    //结束时间
    public int my_video_play_first = 1;  //是否首播 0-否 1-是
    public int my_video_play_last = 0;   //是否尾播 0-否 1-是
    public int my_video_type = 1;

    public int playType = 2;             //播放类型

    public long receiveAdTime;//获得广告时间戳
    public long downloadAdTime;//下载广告时间戳

    /**
     * Copies each element as a string via optString. A null or empty array gives null rather than
     * an empty array, so callers must null-check before iterating.
     */
    public static String[] parseReportArray(JSONArray array) {
        try {
            if (array == null || array.length() < 1) {
                return null;
            } else {
                String[] strs = new String[array.length()];
                for (int index = 0; index < array.length(); index++) {
                    strs[index] = array.optString(index);
                }
                return strs;
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Works like parseReportArray but returns a mutable ArrayList. Null or empty input also yields
     * null.
     */
    public static List<String> parseReportList(JSONArray array) {
        try {
            if (array == null || array.length() < 1) {
                return null;
            } else {
                List<String> strs = new ArrayList<>();
                for (int index = 0; index < array.length(); index++) {
                    strs.add(array.optString(index));
                }
                return strs;
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Builds one VideoPlayProgressBean per element from its urls array and checkPoint. A
     * non-object element throws JSONException, which is caught here, so the list keeps only the
     * entries parsed before it. A missing checkPoint comes from optDouble as NaN and stays NaN
     * after the float cast.
     */
    public static List<VideoPlayProgressBean> parseVideoPlayReport(JSONArray array) {
        if (array == null || array.length() < 1) {
            return null;
        } else {
            List<VideoPlayProgressBean> pros = new ArrayList<>();
            try {
                for (int index = 0; index < array.length(); index++) {
                    JSONObject object = array.getJSONObject(index);
                    VideoPlayProgressBean temp = new VideoPlayProgressBean();
                    temp.urls = parseReportArray(object.optJSONArray("urls"));
                    temp.checkPoint = (float) object.optDouble("checkPoint");
                    pros.add(temp);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return pros;
        }
    }

    //设置事件集合
    public List<SdkEffectConfig> sdkEffectConfig;

    /**
     * Call with isDown true on press and false on release. getRawX/getRawY are screen-relative and
     * getX/getY are relative to the view.
     */
    public void setCoordinateXY(MotionEvent event, boolean isDown) {
        if (event == null) return;
        if (isDown) {
            window_down_x = event.getRawX();
            window_down_y = event.getRawY();
            view_down_x = event.getX();
            view_down_y = event.getY();
            // A raw coordinate below 1 falls back to the view-relative value. For example, raw x
            // 0.0 with view x 42.5 stores 42.5 in window_down_x.
            if (window_down_x < 1) {
                window_down_x = view_down_x;
            }
            if (window_down_y < 1) {
                window_down_y = view_down_y;
            }
            // Both timestamps are wall-clock milliseconds, so touchUpTime minus touchPressTime
            // gives the press duration once both calls have run.
            touchPressTime = System.currentTimeMillis();
        } else {
            window_up_x = event.getRawX();
            window_up_y = event.getRawY();
            view_up_x = event.getX();
            view_up_y = event.getY();
            if (window_up_x < 1) {
                window_up_x = view_up_x;
            }
            if (window_up_y < 1) {
                window_up_y = view_up_y;
            }
            touchUpTime = System.currentTimeMillis();
        }
    }
}
