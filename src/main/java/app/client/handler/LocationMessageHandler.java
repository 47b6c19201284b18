/*
 * Dispatches messages on the given Looper by their what code. Code 1 forwards a Location from the
 * bundle to the shared g_2 instance, and codes 2 and 3 call ab.a with values from x. Code 4 runs a
 * check that reschedules itself, code 7 calls ab.a().c(), and code 11 passes a GNSS navigation
 * message with its GPS time to aa. Codes 8 and 9 only read the bundle, and codes 5, 6, 10 and any
 * others do nothing.
 */
package app.client.handler;

import android.location.GnssNavigationMessage;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.location.b.aa;
import com.baidu.location.b.ab;
import com.baidu.location.b.ac;
import com.baidu.location.b.x;

/**
 * 异步消息事件的处理
 */
public class LocationMessageHandler extends Handler {
    public final ac locationService;

    public LocationMessageHandler(ac locationService, Looper looper) {
        super(looper);
        this.locationService = locationService;

    }

    public void handleMessage(Message message) {

        int what = message.what;

        switch (what) {
            case 1: //位置信息的更新
                Bundle locData = message.getData();
                try {
                    // A missing or wrongly typed parcelable is caught and printed, and a null
                    // location is skipped.
                    Location location = (Location) locData.getParcelable("loc");
                    // The satnum value is read but then discarded.
                    locData.getInt("satnum");
                    if (location != null) {
                        com.baidu.location.b.g_2.a().a(location);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                ab.a(x.c(), com.baidu.location.c.i_2.a().n(), x.d(), x.a());
                break;
            case 3:
                // Differs from case 2 by passing null instead of i_2's n() result, and b.a().c()
                // as the last argument.
                ab.a(x.c(), (com.baidu.location.c.h_2) null, x.d(), com.baidu.location.b.b.a().c());

                break;
            case 4:
                boolean ready = com.baidu.location.c.i_2.a().i();
                // shouldRun is true only when m.b() is false and i_2 reports true. For example,
                // m.b() true gives false whatever ready is.
                boolean shouldRun = com.baidu.location.e.m.b() ? false : ready;

                if (shouldRun) {
                    com.baidu.location.b.k.a().d();
                }

                try {
                    if (ac.a(locationService) != null) {
                        // Re-posts message 4 after m.R milliseconds on ac's handler, so this case
                        // repeats while that handler exists. aa.a().b() still runs if rescheduling
                        // throws.
                        ac.a(locationService).sendEmptyMessageDelayed(4, com.baidu.location.e.m.R);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                aa.a().b();
                break;
            case 5:
            case 6:
            case 10:
            default:
                break;
            case 7:
                ab.a().c();
                break;
            case 8:
            case 9:

                message.getData();
                break;
            case 11:

                Bundle gnssData = message.getData();

                // Unlike case 1, failures here are swallowed without printing a stack trace.
                try {
                    GnssNavigationMessage navigationMessage = (GnssNavigationMessage) gnssData.getParcelable("gnss_navigation_message");
                    long gpsTime = gnssData.getLong("gps_time");
                    aa.a().a(navigationMessage, gpsTime);
                } catch (Exception e) {
                }
        }
    }
}
