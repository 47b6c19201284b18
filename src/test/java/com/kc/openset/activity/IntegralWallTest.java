/*
 * Checks the integral wall screen against a local AdServer. Two ad slots are registered, the SDK
 * is started, and the activity is built with both slot ids, an app key and a user id in its
 * intent. The test waits until the top and bottom containers each hold an ad. It then clicks the
 * speed mission to check the web page URL built from the key and user id, and the daily mission to
 * check that a page is added over the content.
 */
package com.kc.openset.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.kc.openset.MediationSdk;
import com.kc.openset.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import adserver.AdServer;
import app.MainLooper;

/** The integral wall opens with its feed ad and banner, and opens its two task lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntegralWallTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }
    static AdServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves every test in the class: it is started before the first and stopped
        // after the last.
        server = AdServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void opensWithItsAdsAndItsTaskLists() throws Exception {
        // Both slots are registered under the app id that MediationSdk.start passes to init, using
        // the ids that the intent names below.
        server.slot(MediationSdk.APP, "wall-feed", 0, "guangdiantong:1110000961");
        server.slot(MediationSdk.APP, "wall-banner", 0, "guangdiantong:1110000962");
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.start(app);
        Intent intent = new Intent(app, OSETIntegralWallActivity.class).putExtra("informationId", "wall-feed")
                .putExtra("bannerId", "wall-banner").putExtra("ypAppKey", "yp-key").putExtra("appUserId", "user-7");
        final OSETIntegralWallActivity wall = Robolectric.buildActivity(OSETIntegralWallActivity.class, intent).setup().get();
        final ViewGroup feed = wall.findViewById(R.id.fl_banner_top);
        final ViewGroup banner = wall.findViewById(R.id.fl_banner_bottom);
        // Each container holds exactly one child once its ad has been added, so a count of 1 on
        // both means both ads arrived.
        MainLooper.until("the feed ad and the banner show", () -> feed.getChildCount() == 1 && banner.getChildCount() == 1);

        wall.findViewById(R.id.iv_extreme_speed_mission).performClick();
        // Robolectric records the started activity instead of launching it, so the task page is
        // built by hand from the recorded intent.
        Intent tasks = shadowOf(wall).getNextStartedActivity();
        OSETIntegralWallWebViewActivity page = Robolectric.buildActivity(OSETIntegralWallWebViewActivity.class, tasks).setup().get();
        // The URL carries ypAppKey as appkey and appUserId as mediumUid, the two extras put in the
        // intent above.
        assertEquals("https://api.example/integralwall/?appkey=yp-key&mediumUid=user-7", shadowOf(page.webView).getLastLoadedUrl());

        ViewGroup content = wall.findViewById(android.R.id.content);
        // Counting children before the click shows that the daily mission adds exactly one view to
        // the content root instead of starting an activity.
        int pages = content.getChildCount();
        wall.findViewById(R.id.iv_daily_mission).performClick();
        assertEquals(pages + 1, content.getChildCount());
    }
}
