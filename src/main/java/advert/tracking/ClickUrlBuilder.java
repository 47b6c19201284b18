/*
 * Every public builder except fillClickId funnels into the single-URL fill. That method does plain
 * text replacement of double-underscore macros with values read from the bean, and the video and
 * end flags add further macro groups. The array variants return a new array of the same length and
 * keep null entries. fillClickId works without a bean.
 */
package advert.tracking;

import com.calsator.libs.bean.BaseBean;

/**
 * Fills the macros of an ad's tracking and click URLs from the ad bean: the device's IP, the time, the ad
 * view's size and where and when it was touched; for video reports also the play times and flags; and the
 * action and click id of a resolved download link.
 */
public class ClickUrlBuilder {

    /**
     * Fills only the base macros; VideoReportUrlBuilder uses it for exposure, click, download,
     * install and deeplink reports.
     */
    public static String[] fillUrls(String[] urls, BaseBean bean) {
        return fill(urls, bean, false, false);
    }

    /**
     * Gives the same result as fillUrls: base macros only.
     */
    public static String[] fillLandingPageUrls(String[] urls, BaseBean bean) {
        return fill(urls, bean, false, false);
    }

    /**
     * Adds the video begin-time, first-frame, type and behavior macros to the base ones.
     */
    public static String[] fillVideoUrls(String[] urls, BaseBean bean) {
        return fill(urls, bean, true, false);
    }

    /**
     * As fillVideoUrls, with the end time and the last-frame flag, known once the video pauses or ends.
     */
    public static String[] fillVideoEndUrls(String[] urls, BaseBean bean) {
        return fill(urls, bean, true, true);
    }

    /**
     * The click URL of a download ad, asked for its real download link.
     */
    public static String buildFlashRequestUrl(String url, BaseBean bean) {
        return url == null ? null : fill(url, bean, false, false);
    }

    /**
     * Like buildFlashRequestUrl, it fills base macros only, and a null url yields null.
     */
    public static String buildVideoRequestUrl(String url, BaseBean bean) {
        return url == null ? null : fill(url, bean, false, false);
    }

    /**
     * Puts a resolved link's click id and the download or install action (5 download start, 7 download
     * success, 8 install start, 6 install success) into the report URLs.
     */
    public static String[] fillClickId(String[] urls, int actionId, String clickId) {
        if (urls == null) {
            return null;
        }
        String[] filled = new String[urls.length];
        for (int index = 0; index < urls.length; index++) {
            // Every occurrence of each macro is replaced, and null entries stay null. For example,
            // a=__ACTION_ID__&c=__CLICK_ID__ with 5 and abc becomes a=5&c=abc.
            filled[index] = urls[index] == null ? null
                    : urls[index].replace("__ACTION_ID__", String.valueOf(actionId)).replace("__CLICK_ID__", clickId);
        }
        return filled;
    }

    /**
     * Each entry is filled separately, so each one reads the clock on its own and __TS__ can
     * differ between entries.
     */
    public static String[] fill(String[] urls, BaseBean bean, boolean video, boolean end) {
        String[] filled = new String[urls.length];
        for (int index = 0; index < urls.length; index++) {
            filled[index] = urls[index] == null ? null : fill(urls[index], bean, video, end);
        }
        return filled;
    }

    public static String fill(String url, BaseBean bean, boolean video, boolean end) {
        // __TS__ gets the current time in milliseconds since the epoch. The int cast truncates
        // coordinates toward zero, so 123.9 becomes 123. A null ip becomes empty, and sizes and
        // touch times are written as decimal strings.
        url = url.replace("__IP__", bean.ip == null ? "" : bean.ip)
                .replace("__TS__", String.valueOf(System.currentTimeMillis()))
                .replace("__WIDTH__", String.valueOf(bean.view_width))
                .replace("__HEIGHT__", String.valueOf(bean.view_height))
                .replace("__DOWN_X__", String.valueOf((int) bean.window_down_x))
                .replace("__DOWN_Y__", String.valueOf((int) bean.window_down_y))
                .replace("__UP_X__", String.valueOf((int) bean.window_up_x))
                .replace("__UP_Y__", String.valueOf((int) bean.window_up_y))
                .replace("__REL_DOWN_X__", String.valueOf((int) bean.view_down_x))
                .replace("__REL_DOWN_Y__", String.valueOf((int) bean.view_down_y))
                .replace("__REL_UP_X__", String.valueOf((int) bean.view_up_x))
                .replace("__REL_UP_Y__", String.valueOf((int) bean.view_up_y))
                .replace("__DOWN_TIME__", String.valueOf(bean.touchPressTime))
                .replace("__UP_TIME__", String.valueOf(bean.touchUpTime));
        // When a group's flag is false, that group's macros stay in the URL as literal text.
        if (video) {
            url = url.replace("__BEGIN_TIME__", String.valueOf(bean.my_video_begin_time))
                    .replace("__PLAY_FIRST_FRAME__", String.valueOf(bean.my_video_play_first))
                    .replace("__TYPE__", String.valueOf(bean.my_video_type))
                    .replace("__BEHAVIOR__", String.valueOf(bean.playType));
        }
        if (end) {
            // Applied after the video group, so a URL filled with both flags carries both begin
            // and end times.
            url = url.replace("__END_TIME__", bean.my_video_end_time)
                    .replace("__PLAY_LAST_FRAME__", String.valueOf(bean.my_video_play_last));
        }
        return url;
    }
}
