/*
 * Runs the ad entry point against a local AdServer under Robolectric and steers it through static
 * state: AdConfig fields, RoundRobinStrategy.counter and the platform singletons are set directly,
 * not through a successful init. Each test records listener callbacks as strings in calls and
 * compares the whole list, so both which callbacks fire and their order matter. Server events are
 * read back by path to check what was counted. setUp resets only AdConfig.initialized and the
 * server's events, so each test must set any other field it relies on.
 */
package cyberen.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ad.core.Await;
import adserver.AdServer;
import adsdk.init.AdSdk;
import app.ad.csj.CsjPlatform;
import app.ads.dispatch.DispatchManager;
import app.ads.dispatch.strategy.RoundRobinStrategy;
import app.error.AdConfig;
import app.error.ErrorMessage;
import cyberen.callback.SdkCallback;
import cyberen.callback.ad.AdDisplayListener;
import cyberen.config.AdConfigSpec;
import cyberen.provider.ylh.YlhPlatform;
import app.MainLooper;

/**
 * Init stops at the package-and-signature check; behind it (state set here), showAd dispatches to a
 * platform, falls back to the next when that one fails, hands on the reward code and counts the events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowSdkTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }
    /**
     * Shared by all tests: it starts once before the first test and stops after the last, so its
     * codes last across tests while its events are cleared for each test.
     */
    static AdServer server;
    Application app;
    final List<String> calls = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdConfig.initialized = false;
        server.events.clear();
    }

    @Test
    public void initEndsAtTheSignatureCheck() throws Exception {
        // the app as installed here, signed with its own key
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Replaces the installed package's signatures with a single one, so init's check compares
        // against a known value; the test expects init to end there with 19003.
        installed.signatures = new Signature[]{new Signature("30820122300d06092a864886f70d01010105000382010f00")};

        AdEntryManager.getInstance().init(app, "YOUR_FLOW_SDK_APP_KEY", new SdkCallback() {
            @Override
            public void onSuccess() {
                calls.add("success");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                calls.add("error " + errorMessage.errorCode);
            }
        });
        // Blocks until some callback is recorded, so the result does not depend on which thread
        // init answers on.
        Await.until(() -> !calls.isEmpty());

        assertEquals(Collections.singletonList("error 19003"), calls);
        // Failing the check must leave the ad SDK uninitialized, not just report the error.
        assertFalse(AdSdk.getInstance().isInitialized());
    }

    /**
     * Builds a platform entry with weight 1 and one video id. In these tests tag 0 goes to
     * CsjPlatform, tag 1 to YlhPlatform and tag 7 to a third entry.
     */
    static AdConfigSpec.PlatformConfig platform(int tag, String appId, String videoId) {
        AdConfigSpec.PlatformConfig config = new AdConfigSpec.PlatformConfig();
        config.tag = tag;
        config.appId = appId;
        config.weight = 1;
        config.videoIds = Collections.singletonList(videoId);
        return config;
    }

    @Test
    public void showAdFallsFromPangleToYlhAndHandsOnTheRewardCode() throws Exception {
        AdConfig.initialized = AdConfig.adsEnabled = AdConfig.enabled = true;
        AdConfig.appId = "YOUR_FLOW_SDK_APP_KEY";
        AdConfig.processNames = Arrays.asList("com.callevex.leisure", "com.callevex.leisure:ads");
        // Mode 1 picks in turn from platformIds. With the counter at 0 the first show goes to tag
        // 0, and the expected events show tag 1 taking over after it.
        AdConfig.dispatchMode = 1;
        AdConfig.platformIds = Arrays.asList(0, 1);
        RoundRobinStrategy.counter = 0;
        CsjPlatform.getInstance().init(app, platform(0, "5000001", "945000001"), true);
        YlhPlatform.getInstance().init(app, platform(1, "1110000001", "9000000001"), true);
        TTAdSdk.init(app, new TTAdConfig.Builder().build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdEntryManager.getInstance().showAd(activity, "order-42", false, recorder());
        Await.until(() -> calls.contains("show"));
        // Advances the paused main looper's clock by 15 seconds, so tasks posted with a delay
        // after the show run now rather than in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Await.until(() -> calls.size() == 2);

        // The reward code must be the one the server issued for this order id, and no error or
        // close may be recorded in between.
        assertEquals(Arrays.asList("show", "code " + server.codes.get("order-42")), calls);
        List<String> counted = new ArrayList<>();
        // Each counted event becomes tag:event; for example, a body with tag 1 and event 1 gives
        // 1:1. containsAll allows further events, and the list is the failure message.
        for (AdServer.Event event : server.events("/appEvent/eventCommit")) {
            counted.add(event.body.get("tag").getAsString() + ":" + event.body.get("event").getAsString());
        }
        assertTrue(counted.toString(), counted.containsAll(Arrays.asList("0:0", "1:0", "1:1")));
    }

    AdDisplayListener recorder() {
        return new AdDisplayListener() {
            public void onAdCodeReceived(String adCode) { calls.add("code " + adCode); }
            public void onShow() { calls.add("show"); }
            public void onClick() { calls.add("click"); }
            public void onClose() { calls.add("close"); }
            public void onError(ErrorMessage errorMessage) { calls.add("error " + errorMessage.errorCode); }
        };
    }

    @Test
    public void dispatchPicksByWeightOrInTurn() {
        AdConfigSpec.PlatformConfig csj = platform(0, "5000001", "945000001");
        csj.weight = 0;
        AdConfigSpec.PlatformConfig ks = platform(7, "500000001", "500000099");
        ks.weight = 2;
        AdConfig.policies = Arrays.asList(csj, ks);
        AdConfig.dispatchMode = 0;
        // Mode 0 weighs the policies. With csj at weight 0 and ks at 2, only ks can be drawn, so
        // the pick is its tag 7, not its list index 1.
        assertEquals(7, DispatchManager.getInstance().pickIndex());

        AdConfig.dispatchMode = 1;
        AdConfig.platformIds = Arrays.asList(0, 7);
        RoundRobinStrategy.counter = 0;
        // In turn from counter 0 over [0, 7]: first 0, then 7, then it wraps back to 0.
        assertEquals(Arrays.asList(0, 7, 0), Arrays.asList(DispatchManager.getInstance().pickIndex(),
                DispatchManager.getInstance().pickIndex(), DispatchManager.getInstance().pickIndex()));
    }

    @Test
    public void showAdChecksItsStateAndRetriesOnePlatformWithoutFallback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig.adsEnabled = false;
        AdEntryManager.getInstance().showAd(activity, "order-43", false, recorder());
        AdConfig.adsEnabled = true;
        AdEntryManager.getInstance().showAd(activity, "order-43", false, recorder());
        AdConfig.initialized = true;
        AdConfig.dispatchMode = 2;
        AdEntryManager.getInstance().showAd(activity, "order-43", false, recorder());
        // These are checked without waiting, so each error must be reported before showAd returns:
        // ads off gives 18006, ads on but uninitialized gives 18001, and dispatch mode 2 gives
        // 18003.
        assertEquals(Arrays.asList("error 18006", "error 18001", "error 18003"), calls);

        calls.clear();
        AdConfig.processNames = new ArrayList<>();
        AdConfig.retryCount = 2;
        AdConfig.dispatchMode = 1;
        // With a single platform and retryCount 2, the first thing the listener hears is error
        // 12345, with no show before it.
        AdConfig.platformIds = Collections.singletonList(0);
        CsjPlatform.getInstance().init(app, platform(0, "5000001", "945000001"), true);
        TTAdSdk.init(app, new TTAdConfig.Builder().build());
        AdEntryManager.getInstance().showAd(activity, "order-43", false, recorder());
        Await.until(() -> !calls.isEmpty());
        assertEquals(Collections.singletonList("error 12345"), calls);
    }
}
