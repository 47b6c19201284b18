/*
 * Drives the news activity and its article page under Robolectric against a local ad server that
 * is started once for the class. Each test builds OsetNewsActivity from an intent carrying
 * placement ids and timing extras, then uses MainLooper to wait until the first channel fragment
 * has its batch. It then checks reward reporting, where ads land in the list, or how the countdown
 * carries between the list and the article. Time moves only through tick, which steps the main
 * looper one second at a time, and late answers are drained after each test.
 */
package com.kc.openset.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kc.openset.MediationSdk;
import com.kc.openset.R;
import com.kc.openset.information.InformationFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ad.core.AdCloseListener;
import ad.sdk.core.net.AdConfig;
import adserver.AdServer;
import app.MainLooper;
import app.ads.util.Md5Util;

/** The news page lists a channel from the content stand-in; an article counts down to its reward. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsPagesTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }
    /**
     * One server instance serves every test in the class; tests that need ad placements register
     * slots on it before starting MediationSdk.
     */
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
    public void listsTheChannelAndTheArticleCountsDownToItsReward() throws Exception {
        // Collects each callback in arrival order; onClose would add "close", so the final
        // assertion also shows it never fires in this test.
        final List<String> results = new ArrayList<>();
        AdConfig.adCloseListener = new AdCloseListener() {
            public void onClose() { results.add("close"); }
            public void onAdResult(String result) { results.add(result); }
        };
        // maxTime 16 matches the sixteen ticks spent on the article below; unlike the content-ad
        // test, no content placement id is given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OsetNewsActivity.class)
                .putExtra("posId", "news-feed").putExtra("videoPosId", "").putExtra("maxTime", 16).putExtra("isVerify", true);
        ActivityController<OsetNewsActivity> news = Robolectric.buildActivity(OsetNewsActivity.class, intent).setup();
        final InformationFragment channel = news.get().fragments.get(0);
        // The fragment fills asynchronously, so the test waits until the RecyclerView has laid out
        // at least one row before reading it.
        MainLooper.until("the first batch shows", () -> channel.recyclerView.getChildCount() > 0);

        assertEquals(10, channel.items.size());
        View first = channel.recyclerView.getChildAt(0);
        assertEquals("推荐资讯 1", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // Clicking a row starts the article for a result, and the list page then shows its
        // download layout.
        first.performClick();
        Intent article = shadowOf(news.get()).getNextStartedActivityForResult().intent;
        assertEquals("https://news.example/top/1.html", article.getStringExtra("url"));
        assertEquals(View.VISIBLE, news.get().downloadLayout.getVisibility());

        // Mirrors the lifecycle Android gives the list activity when the article page covers it.
        news.pause().stop();
        ActivityController<OSETWebViewActivity> page = Robolectric.buildActivity(OSETWebViewActivity.class, article).setup();
        assertEquals("https://news.example/top/1.html", shadowOf(page.get().webView).getLastLoadedUrl());
        // Sixteen one-second steps use up the whole maxTime on the article; the reward then
        // reaches the server as a request whose path is /reward/input/ followed by the request id.
        tick(16);
        MainLooper.until("the reward is reported", () -> !server.events("/reward/input/").isEmpty());

        // The request id is the tail of the path; the listener gets its MD5 rather than the raw
        // id, which ties the callback to that one server event.
        String requestId = server.events("/reward/input/").get(0).path.substring("/reward/input/".length());
        assertEquals(View.GONE, page.get().downloadLayout.getVisibility());
        assertEquals("[" + Md5Util.md5(requestId) + "]", results.toString());

        // Going back hands the page's result to the list and brings the list to the front again;
        // more scrolling and two more seconds must not add a second reward.
        page.get().backButton.performClick();
        shadowOf(news.get()).receiveResult(article, shadowOf(page.get()).getResultCode(), shadowOf(page.get()).getResultIntent());
        news.restart().resume();
        channel.recyclerView.smoothScrollBy(0, 50);
        tick(2);
        assertEquals("the reward is given once", 1, results.size());
    }

    @Test
    public void aFeedAdFollowsEveryAdIntervalItems() throws Exception {
        // Registers one ad source for the news-ads placement before the SDK starts, so the feed
        // has something to fill its ad rows with.
        server.slot(MediationSdk.APP, "news-ads", 0, "guangdiantong:1110000971");
        MediationSdk.start(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OsetNewsActivity.class)
                .putExtra("posId", "news-ads").putExtra("videoPosId", "").putExtra("adInterval", 4);
        final InformationFragment channel = Robolectric.buildActivity(OsetNewsActivity.class, intent).setup().get().fragments.get(0);
        // Ten articles plus two ads make twelve items.
        MainLooper.until("the ads are placed", () -> channel.items.size() == 12);

        // Rows whose item carries a view are ads; with an interval of 4, rows 0 to 3 are articles,
        // 4 is an ad, 5 to 8 articles, 9 an ad, and 10 and 11 the remaining articles.
        List<Integer> ads = new ArrayList<>();
        for (int row = 0; row < channel.items.size(); row++) {
            if (channel.items.get(row).getView() != null) ads.add(row);
        }
        assertEquals("[4, 9]", ads.toString());
    }

    @Test
    public void theFeedAdsShowInTheListWithAContentAdOnTheChannel() throws Exception {
        server.slot(MediationSdk.APP, "news-ads", 0, "guangdiantong:1110000971");
        // A second placement, passed as videoPosId below, makes the activity add a content page
        // beside the channel.
        server.slot(MediationSdk.APP, "news-content", 0, "kuaishou:500000802");
        MediationSdk.start(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OsetNewsActivity.class)
                .putExtra("posId", "news-ads").putExtra("videoPosId", "news-content").putExtra("adInterval", 4);
        final InformationFragment channel = Robolectric.buildActivity(OsetNewsActivity.class, intent).setup().get().fragments.get(0);
        MainLooper.until("the first batch is in", () -> channel.items.size() == 10);
        MainLooper.row(channel.recyclerView, 0);
        MainLooper.until("the ads are placed", () -> channel.items.size() == 12);
        // Any fragment that is not an InformationFragment counts as the content page.
        MainLooper.until("the content page opens", () -> channel.getActivity().getSupportFragmentManager().getFragments()
                .stream().anyMatch(page -> !(page instanceof InformationFragment)));
        // Row 4 is the first ad row for interval 4, and its ad container must be shown.
        assertEquals(View.VISIBLE, MainLooper.row(channel.recyclerView, 4).findViewById(R.id.fl_ad).getVisibility());
    }

    @Test
    public void theCountdownGoesOnAcrossTheArticleAndBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OsetNewsActivity.class)
                .putExtra("posId", "news-feed").putExtra("videoPosId", "").putExtra("maxTime", 60);
        ActivityController<OsetNewsActivity> news = Robolectric.buildActivity(OsetNewsActivity.class, intent).setup();
        final InformationFragment channel = news.get().fragments.get(0);
        MainLooper.until("the first batch shows", () -> channel.recyclerView.getChildCount() > 0);
        // Scrolls, then lets three seconds pass on the list before the article is opened.
        channel.recyclerView.smoothScrollBy(0, 50);
        tick(3);
        channel.recyclerView.getChildAt(0).performClick();
        news.pause().stop();
        Intent article = shadowOf(news.get()).getNextStartedActivityForResult().intent;
        ActivityController<OSETWebViewActivity> page = Robolectric.buildActivity(OSETWebViewActivity.class, article).setup();
        // The article starts from the 3 seconds already spent on the list, not from zero.
        assertEquals(3, page.get().downTime);
        tick(5);
        page.get().backButton.performClick();

        shadowOf(news.get()).receiveResult(article, shadowOf(page.get()).getResultCode(), shadowOf(page.get()).getResultIntent());
        news.restart().resume();
        tick(2);
        // 3 seconds on the list, 5 on the article and 2 after returning give 10; 10 of 60 is 16
        // percent rounded down, the progress value asserted next.
        assertEquals(10, news.get().downTime);
        assertEquals(16, news.get().progressView.getProgress());
    }

    /**
     * Steps the main looper one second at a time, running the tasks that fall due in each second,
     * so tests count time in whole seconds.
     */
    static void tick(int seconds) {
        for (int second = 0; second < seconds; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
