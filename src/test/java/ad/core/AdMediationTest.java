/*
 * Drives the ad mediation layer end to end under Robolectric against a local AdServer that is
 * started once and shared by every test of the class. Each test registers a waterfall for one slot
 * on the server (the app id, slot name, a number, then network:id entries), asks one of the
 * loaders for that slot with a Recorder as listener, and waits on the recorder's calls for a show,
 * load or error. initSdk resets the static AdConfig flags, FileProvider's cached roots and the
 * server's events, then runs AdManager.init again, so each test starts from a new config fetch.
 * settle drains the main looper so late callbacks stay with the test that caused them.
 */
package ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.iflytek.voiceads.IFLYAdSDK;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTADManager;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import ad.sdk.core.net.AdConfig;
import adserver.AdServer;
import app.ads.util.Md5Util;
import mobi.oneway.export.Ad.OnewaySdk;
import sdk.ads.core.VideoAdManager;
import app.MainLooper;

/**
 * The mediation SDK starts the networks of the app's config, and each waterfall shows an ad from the
 * first network of its slot that fills; the network before it fails here because it has no app to serve.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdMediationTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        // Idles the main looper until it has been quiet for half a second, or ten seconds have
        // passed.
        MainLooper.settle();
    }
    /**
     * The app id given to AdManager.init and the first argument of every server.slot call, so the
     * slots are found under the same app.
     */
    static final String APP = "YOUR_AD_SDK_APP_ID";
    /**
     * Static so the one server started in startServer serves all tests; its events are cleared per
     * test in initSdk, not between the steps of a test.
     */
    static AdServer server;
    Application app;
    FragmentActivity activity;
    FrameLayout container;
    /**
     * JUnit builds a new instance for each test, so each test gets an empty Recorder; the last
     * test makes a second one for its second load.
     */
    Recorder recorder = new Recorder();

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test so the config fetch that AdManager.init makes in initSdk has a
        // server to reach.
        server = AdServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void initSdk() throws Exception {
        // Cleared so the wait below passes only once this test's init has filled opendspId again;
        // a value left by the previous test would let it pass at once.
        AdConfig.opendspId = null;
        // Reset so the first test sees these three flags set by this init and not by an earlier
        // one.
        AdConfig.gdtEnabled = AdConfig.chuanshanjiaEnabled = AdConfig.kuaishouEnabled = false;
        // FileProvider keeps the files folder of the first test; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so it is opened by reflection before clear is called on
        // it.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Cleared so lookups such as /track/init or /track/event/imp see only what this test
        // caused.
        server.events.clear();
        app = RuntimeEnvironment.getApplication();
        AdManager.getInstance().init(app, APP);
        Await.until(() -> AdConfig.opendspId != null);
        // setup() takes the activity through create, start and resume, so loaders can add their
        // views to its content.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void initStartsTheNetworksOfTheConfig() {
        // Every network flag must be set from the config that initSdk fetched.
        assertTrue(AdConfig.gdtEnabled && AdConfig.chuanshanjiaEnabled && AdConfig.kuaishouEnabled && AdConfig.sigmobEnabled
                && AdConfig.onewayEnabled && AdConfig.opendspEnabled && AdConfig.xuefeiEnabled);
        assertEquals("1110000001", GDTADManager.getInstance().appId);
        assertEquals("500000001", KsAdSDK.getAppId());
        assertEquals("opendsp-app-key", AdConfig.opendspKey);
        // The init must have posted at least one event to the server's /track/init path.
        assertFalse(server.events("/track/init").isEmpty());
    }

    @Test
    public void splashFallsFromGdtToKuaishou() throws Exception {
        server.slot(APP, "splash", 0, "guangdiantong:1110000101", "kuaishou:500000102");
        // A GDT init with a null app id makes the first waterfall entry fail; the recorder logs
        // that status before the Kuaishou entry shows.
        GDTADManager.getInstance().initWith(app, null);

        AdSequenceLoader3.getInstance().loadAds(activity, container, "splash", recorder);
        Await.until(() -> recorder.has("show"));

        assertTrue(recorder.has("status gdt2001"));
        // Exactly one ad view is left in the container once the second network shows.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void splashFallsFromIflytekToPangleWhichReportsItsShowAndEnd() throws Exception {
        server.slot(APP, "splash", 0, "xuefei:xf-splash", "chuanshanjia:887000101");
        // Resets the iFlytek SDK's private static initialised flag, so its splash fails and the
        // loader moves on to the Pangle entry.
        Field started = IFLYAdSDK.class.getDeclaredField("initialised");
        started.setAccessible(true);
        started.set(null, false);

        AdSequenceLoader3.getInstance().loadAds(activity, container, "splash", recorder);
        Await.until(() -> recorder.has("show"));
        // Advances the paused looper's clock 15 seconds so the splash runs to its end; the list
        // must then hold exactly these three calls in this order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        assertEquals(Arrays.asList("status xf70200", "show", "close"), recorder.calls);
    }

    @Test
    public void interstitialFallsFromPangleToGdt() throws Exception {
        server.slot(APP, "insert", 0, "chuanshanjia:887000201", "guangdiantong:1110000201");
        // A Pangle init with an empty config makes its interstitial fail, so the GDT entry fills.
        TTAdSdk.init(app, new TTAdConfig.Builder().build());

        AdSequenceLoader2.getInstance().load(activity, "insert", recorder);
        Await.until(() -> recorder.has("show"));

        assertTrue(recorder.has("status csj40000"));
    }

    @Test
    public void fullScreenVideoFallsFromSigmobToPangleAndShows() throws Exception {
        server.slot(APP, "full", 0, "sigmob:sigmob-full", "chuanshanjia:887000301");
        // Sigmob is started with null options, which makes its full-screen entry report an error.
        WindAds.sharedAds().startWithOptions(app, new WindAdOptions(null, null, false));

        AdSequenceLoader.getInstance().load(activity, "full", recorder);
        // Loading and showing are separate calls; show is made only after the recorder has logged
        // a load.
        Await.until(() -> recorder.has("load"));
        AdSequenceLoader.getInstance().show(activity);
        Await.until(() -> recorder.has("show"));

        // The whole call list is the failure message, so a miss shows the sequence that did
        // happen.
        assertTrue(recorder.calls.toString(), recorder.has("error sig600100"));
    }

    @Test
    public void feedFallsFromGdtToPangle() throws Exception {
        server.slot(APP, "feed", 0, "guangdiantong:1110000401", "chuanshanjia:887000401");
        GDTADManager.getInstance().initWith(app, null);

        AdTokenSequenceLoader.createInstance().load(activity, 300, 0, "feed", 2, recorder);
        // The test expects exactly two views once loaded is logged, after the GDT entry failed.
        Await.until(() -> recorder.has("loaded"));

        assertEquals(2, recorder.views.size());
        assertTrue(recorder.has("status gdt2001"));
    }

    @Test
    public void aGdtTemplateFeedHandsItsViewsOver() throws Exception {
        server.slot(APP, "feed", 0, "guangdiantong:1110000402:2");

        AdTokenSequenceLoader.createInstance().load(activity, 300, 0, "feed", 2, recorder);
        // A single GDT entry with a third field; the loader must report rendered twice.
        Await.until(() -> Collections.frequency(recorder.calls, "rendered") == 2);
    }

    @Test
    public void rewardVideoFallsFromOnewayToGdtAndGivesTheRewardToken() throws Exception {
        server.slot(APP, "reward", 0, "oneway:oneway-reward", "guangdiantong:1110000601");
        OnewaySdk.configure(app, null);

        RewardVideoLoader.getInstance().load(activity, "reward", recorder);
        Await.until(() -> recorder.has("load"));
        RewardVideoLoader.getInstance().show(activity);
        // Advances the clock 15 seconds so the video plays out and the reward callback arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        // The server's request_all event for the reward slot carries the requestId; the reward
        // token must be its MD5 as Md5Util computes it.
        String requestId = server.events("/track/event/request_all").stream().filter(e -> e.body.get("advertId").getAsString().equals("reward"))
                .findFirst().get().body.get("requestId").getAsString();
        assertTrue(recorder.calls.toString(), recorder.has("error WYNOT_CONFIGURED"));
        assertTrue(recorder.has("reward " + Md5Util.md5(requestId)));
    }

    @Test
    public void bannerFallsFromGdtToOpenDsp() throws Exception {
        server.slot(APP, "banner", 0, "guangdiantong:1110000701", "opendsp:od-banner");
        GDTADManager.getInstance().initWith(app, null);

        BaseActivity2.getInstance().load(activity, "banner", container, recorder);
        Await.until(() -> recorder.has("show"));

        assertTrue(recorder.has("status gdt2001"));
    }

    @Test
    public void aPangleBannerClosedByADislikeIsTrackedAsAClose() throws Exception {
        server.slot(APP, "banner", 0, "chuanshanjia:887000701");

        BaseActivity2.getInstance().load(activity, "banner", container, recorder);
        Await.until(() -> recorder.has("show"));
        // Clicks the view inside the banner whose text matches; the close must be tracked without
        // any click event.
        MainLooper.find(container, "关闭").performClick();
        Await.until(() -> recorder.has("close") && !server.events("/track/event/close").isEmpty());

        assertTrue(server.events("/track/event/click").isEmpty());
    }

    @Test
    public void anIflytekBannerTellsItsCallerOfItsShow() throws Exception {
        server.slot(APP, "banner", 0, "xuefei:xf-banner");

        BaseActivity2.getInstance().load(activity, "banner", container, recorder);
        Await.until(() -> recorder.has("show"));
    }

    @Test
    public void drawVideoFallsFromPangleToKuaishouAndTheContentPageOpens() throws Exception {
        server.slot(APP, "draw", 0, "chuanshanjia:887000801", "kuaishou:500000801");
        server.slot(APP, "content", 0, "kuaishou:500000802");
        TTAdSdk.init(app, new TTAdConfig.Builder().build());

        VideoAdManager.getInstance().loadVideo(activity, "draw", 1, 720, 1280, recorder);
        Await.until(() -> recorder.has("loaded"));
        sdk.ads.core.AdManager.getInstance().loadContentAd(activity, "content", recorder);
        Await.until(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());

        assertTrue(recorder.has("error csj40000"));
        assertEquals(1, recorder.views.size());
    }

    @Test
    public void aSlotTheServerDoesNotKnowOrAClosedActivityEndsTheLoad() throws Exception {
        AdSequenceLoader2.getInstance().load(activity, "no such slot", recorder);
        // A slot unknown to the server ends in error S0.
        Await.until(() -> recorder.has("error S0"));

        server.slot(APP, "insert", 0, "guangdiantong:1110000201");
        // The slot exists now, but the activity is finished, so the load must end in error S70070
        // instead.
        activity.finish();
        AdSequenceLoader2.getInstance().load(activity, "insert", recorder);
        Await.until(() -> recorder.has("error S70070"));
    }

    @Test
    public void anExhaustedSlotTriesTheOpenDspFallbackOnceThenEndsInS70002() throws Exception {
        // The third argument is 1 here where every other test passes 0; the first load then shows
        // an ad whose impression is tracked with agency fp.
        server.slot(APP, "splash", 1, "guangdiantong:1110000101");
        GDTADManager.getInstance().initWith(app, null);
        AdSequenceLoader3.getInstance().loadAds(activity, container, "splash", recorder);
        Await.until(() -> recorder.has("show"));
        assertTrue(server.events("/track/event/imp").stream().anyMatch(e -> e.body.get("advertisingAgency").getAsString().equals("fp")));

        Recorder second = new Recorder();
        // Cleared again before the second load; that load must log the GDT failure, the fp
        // failure, then S70002, and the trailing space in that text is part of the comparison.
        AdConfig.opendspId = null;
        AdSequenceLoader3.getInstance().loadAds(activity, container, "splash", second);
        Await.until(() -> second.has("error S70002 "));
        assertEquals(Arrays.asList("status gdt2001", "status fp200102", "error S70002 "), second.calls);
    }
}
