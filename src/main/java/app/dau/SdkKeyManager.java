/*
 * Throttles the daily-activity upload through a timestamp kept in SdkBootstrap under keyDauTime.
 * checkAndReport reads that timestamp and, if needed, calls reportDau. reportDau uploads through
 * ServerApi and writes the new timestamp only when the server's JSON reply has code 2000.
 * isSameDay performs the calendar comparison between the two times.
 */
package app.dau;

import android.text.TextUtils;

import app.error.ErrorMessage;
import cyberen.callback.ResponseListener;
import app.network.ServerApi;
import cyberen.util.AdLog;
import cyberen.util.SdkBootstrap;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkKeyManager {
    public static volatile SdkKeyManager instance;

    public static SdkKeyManager getInstance() {
        if (instance == null) {
            synchronized (SdkKeyManager.class) {
                if (instance == null) {
                    instance = new SdkKeyManager();
                }
            }
        }
        return instance;
    }

    public final void reportDau(String appId) {
        ServerApi.getInstance().uploadDailyLife(appId, new ResponseListener() {
            @Override
            public void onResult(String result) {
                // An empty reply, a code other than 2000, a JSON parse error or onError all leave
                // keyDauTime untouched, so the next checkAndReport call uploads again.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optInt yields 0 when the reply has no code field, which counts as a
                        // failed report.
                        int code = jsonObject.optInt("code");
                        // Remember when the report last succeeded
                        if (code == 2000) {
                            SdkBootstrap.getInstance().putLong("keyDauTime", System.currentTimeMillis());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

            }
        });
    }

    /**
     * Compares calendar year and day-of-year in the default time zone. Two times on the same day
     * give true whatever their hours; day 365 of one year and day 1 of the next differ in YEAR and
     * give false.
     */
    public final boolean isSameDay(long time1, long time2) {
        Calendar calendarTime1 = Calendar.getInstance();
        calendarTime1.setTimeInMillis(time1);
        int dayOfYear1 = calendarTime1.get(Calendar.DAY_OF_YEAR);

        Calendar calendarTime2 = Calendar.getInstance();
        calendarTime2.setTimeInMillis(time2);
        int dayOfYear2 = calendarTime2.get(Calendar.DAY_OF_YEAR);
        return calendarTime1.get(Calendar.YEAR) == calendarTime2.get(Calendar.YEAR) && dayOfYear1 == dayOfYear2;
    }

    // Reports daily activity at most once per calendar day
    public void checkAndReport(String appId) {
        long lastReportTime = SdkBootstrap.getInstance().getLong("keyDauTime");
        AdLog.logInfo("dauJson:" + lastReportTime);
        // A stored value of 0 is treated as never reported, so the upload goes out without a day
        // check.
        if (lastReportTime == 0) {
            reportDau(appId);
        } else {
            // The check is by calendar day, not 24 hours: a report late one evening and a call
            // just after midnight count as different days and trigger a new upload.
            boolean isToday = isSameDay(System.currentTimeMillis(), lastReportTime);
            AdLog.logInfo("isToday:" + isToday);
            if (!isToday) {
                reportDau(appId);
            }
        }
    }
}
