/*
 * Text formatting helpers for float numbers, second counts and HTML shown in a TextView.
 */
package com.callevex.leisure.util;

import android.text.Html;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Locale;

public class StringUtils {

    /**
     * 数字转文字, 去掉小数末尾的 0: 12.50 -> "12.5", 3.0 -> "3"
     */
    public static String getStringNum(float num) {
        // Going through Float.toString avoids the long binary expansion, so 0.1f gives "0.1".
        return new BigDecimal(Float.toString(num)).stripTrailingZeros().toPlainString();
    }

    /**
     * 秒数转 时:分:秒, 3725 -> "01:02:05"
     */
    public static String getHour(long seconds) {
        // Hours do not wrap at 24: 90000 seconds gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static void setHtml(TextView textView, String html) {
        textView.setText(Html.fromHtml(html));
    }
}
