/*
 * Adds ShortVideoFragment to a blank FragmentActivity, with a draw ad slot id and an ad interval
 * set on its fields, then waits for the list to hold the first video and one ad. Scrolling to the
 * ad and idling makes the feed append the next video. In the list, an item with a view is an ad,
 * and an item without one is a video whose subtitle holds its media URL.
 */
package com.kc.openset.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.kc.openset.MediationSdk;

import java.time.Duration;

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

/** The short video feed pages through the content stand-in's videos, with a draw ad after every second page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortVideoFragmentTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }
    static AdServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void pagesThroughVideosWithADrawAd() throws Exception {
        // The draw slot is registered under the SDK's app id before start, using the id given to
        // the fragment below.
        server.slot(MediationSdk.APP, "draw-feed", 0, "kuaishou:500000901");
        MediationSdk.start(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final ShortVideoFragment feed = new ShortVideoFragment();
        // Both fields are set before commitNow, which runs the fragment's lifecycle at once.
        feed.moduleId = "draw-feed";
        feed.adInterval = 2;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();

        // With adInterval 2 the first two pages are a video and then a draw ad.
        MainLooper.until("the first video and a draw ad", () -> feed.videos.size() == 2);
        assertEquals("https://media.example/video/101.mp4", feed.videos.get(0).getSubtitle());
        assertNotNull(feed.videos.get(1).getView());

        feed.recyclerView.smoothScrollToPosition(1);
        // Two seconds lets the smooth scroll settle on the ad page before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainLooper.until("the next video after the ad", () -> feed.videos.size() == 3);
        // The third item has no view, so it is a video rather than an ad, and its subtitle gives
        // the next URL.
        assertNull(feed.videos.get(2).getView());
        assertEquals("https://media.example/video/102.mp4", feed.videos.get(2).getSubtitle());
    }
}
