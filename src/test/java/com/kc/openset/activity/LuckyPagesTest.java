/*
 * Drives the lucky wheel and the H5 lucky page. Before each test a reward slot is registered and
 * the SDK is started. The wheel tests install a DialListener that records each prize, build
 * OSETDialActivity with prize chance and turn counts in the intent, click the indicator, then
 * advance the main looper clock so the video and the spin run to their end. The H5 test calls the
 * page's JavaScript interface directly and checks that the reward reaches the recorder and that
 * the page is called back.
 */
package com.kc.openset.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kc.openset.MediationSdk;
import com.kc.openset.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ad.core.Recorder;
import ad.sdk.core.net.AdConfig;
import adserver.AdServer;
import app.MainLooper;
import app.ads.util.SpStore;

/** The lucky wheel spins after a reward video once the free turns are used; the H5 lucky page's reward call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LuckyPagesTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }
    static AdServer server;
    Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void initSdk() throws Exception {
        // Registered again before every test; the server is shared, and the wheel test and the H5
        // test both request this slot id.
        server.slot(MediationSdk.APP, "lucky-reward", 0, "guangdiantong:1110000951");
        app = RuntimeEnvironment.getApplication();
        MediationSdk.start(app);
    }

    @Test
    public void theWheelSpinsAfterARewardVideo() throws Exception {
        final List<String> prizes = new ArrayList<>();
        AdConfig.dialListener = new AdConfig.DialListener() {
            public void onTopPrize() { prizes.add("top"); }
            public void onSmallPrize() { prizes.add("small"); }
        };
        // freeCount 0 means the very first click needs a reward video, and topPrizeChance 0 leaves
        // only the small prize, which the [small] check below expects.
        Intent intent = new Intent(app, OSETDialActivity.class).putExtra("reawardId", "lucky-reward")
                .putExtra("topPrizeStr", "手机").putExtra("smallAwardStr", "10金币")
                .putExtra("topPrizeChance", 0).putExtra("freeCount", 0).putExtra("maxCount", 3);
        OSETDialActivity activity = Robolectric.buildActivity(OSETDialActivity.class, intent).setup().get();

        // Taking the impression count before the click lets the wait detect this video's
        // impression alone, since the shared server keeps events from earlier tests.
        final int shown = server.events("/track/event/imp").size();
        activity.findViewById(R.id.rl_indicator).performClick();
        MainLooper.until("the reward video shows", () -> server.events("/track/event/imp").size() > shown);
        // No prize is handed out while the video is still showing.
        assertTrue(prizes.isEmpty());
        // Stepping the clock one second at a time, twenty times, lets the video and wheel timers
        // fire in order within the window.
        for (int second = 0; second < 20; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertEquals("[small]", prizes.toString());
        // The paid spin counts as one of today's draws in SpStore.
        assertEquals(1, SpStore.getTodayDrawCount(activity));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dial1);
        assertEquals("恭喜您，获得10金币", message.getText().toString());
    }

    @Test
    public void aFreeTurnSpinsAtOnceAndTheDaysMaximumStopsTheWheel() throws Exception {
        final List<String> prizes = new ArrayList<>();
        AdConfig.dialListener = new AdConfig.DialListener() {
            public void onTopPrize() { prizes.add("top"); }
            public void onSmallPrize() { prizes.add("small"); }
        };
        // freeCount 1 and maxCount 1: the first click spends the free turn with no video,
        // topPrizeChance 100 makes it the top prize, and that single turn is also the day's
        // maximum.
        Intent intent = new Intent(app, OSETDialActivity.class).putExtra("topPrizeStr", "手机").putExtra("smallAwardStr", "10金币")
                .putExtra("topPrizeChance", 100).putExtra("freeCount", 1).putExtra("maxCount", 1);
        OSETDialActivity activity = Robolectric.buildActivity(OSETDialActivity.class, intent).setup().get();

        activity.findViewById(R.id.rl_indicator).performClick();
        assertEquals("[top]", prizes.toString());
        // Four seconds lets the first spin finish before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity.findViewById(R.id.rl_indicator).performClick();

        // The refused second click adds no prize and shows the daily limit toast instead.
        assertEquals("[top]", prizes.toString());
        assertEquals("今天已达到最大抽奖次数，请明天再来~", ShadowToast.getTextOfLatestToast());
        // The refused click leaves the indicator clickable, so the wheel is not locked after the
        // toast.
        assertTrue(activity.findViewById(R.id.rl_indicator).isClickable());
    }

    @Test
    public void theH5PagesRewardCallPlaysAVideoAndCallsThePageBack() throws Exception {
        Recorder recorder = new Recorder();
        AdConfig.rewardListener = recorder;
        Intent intent = new Intent(app, OSETDiaH5Activity.class).putExtra("url", "https://lucky.example/dial")
                .putExtra("rewardId", "lucky-reward");
        OSETDiaH5Activity activity = Robolectric.buildActivity(OSETDiaH5Activity.class, intent).setup().get();
        android.webkit.WebView page = activity.findViewById(R.id.web_view);
        // The loaded URL is the given url with rid set to the reward id; whatever follows the & is
        // not checked.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://lucky.example/dial?rid=lucky-reward&"));

        ((OSETDiaH5Activity.JsInterface) shadowOf(page).getJavascriptInterface("android")).showReward("lucky-reward");
        MainLooper.until("the reward video loads", () -> recorder.has("load"));
        for (int second = 0; second < 20; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        // The recorder's calls go into the failure message, so a missing reward shows what did
        // arrive.
        assertTrue(recorder.calls.toString(), recorder.calls.stream().anyMatch(call -> call.startsWith("reward ")));
        // After the reward, the activity loads this javascript: URL, which the shadow reports as
        // the last loaded URL.
        assertEquals("javascript:OnRewardCallback()", shadowOf(page).getLastLoadedUrl());
    }
}
