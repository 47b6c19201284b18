package com.callevex.leisure.view.luck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.util.SPUtils;
import com.callevex.leisure.view.other.IncentiveVideoActivity2;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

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

import ad.core.AdManager;
import ad.sdk.core.net.AdConfig;
import adserver.AdServer;
import app.MainLooper;
import app.TestAccounts;
import app.dialog2.SingleButtonDialog;
import backend.BackendServer;

/** The lucky draw's screens (C2-C4) against the backend and ad server stand-ins, the ad SDK started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LuckyScreensTest {

    static AdServer ads;
    BackendServer server;
    Application app;

    @BeforeClass
    public static void startAds() throws Exception {
        ads = AdServer.start();
    }

    @AfterClass
    public static void stopAds() {
        ads.stop();
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        SPUtils.init(app);
        // FileProvider keeps the files folder of an earlier test, which the ad SDK's start checks
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        AdConfig.opendspId = null;
        AdManager.getInstance().init(app, "YOUR_AD_SDK_APP_ID");
        MainLooper.until("the ad SDK", () -> AdConfig.opendspId != null);
    }

    /** Plays the started reward video until the condition holds. */
    static void watch(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        MainLooper.until(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    /** The last dialog of the type that was shown. */
    static <D> D shown(Class<D> type) {
        Object last = null;
        for (Object d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) last = d;
        return type.cast(last);
    }

    /** C4: a video watched for more rewards is credited by the server and counted. */
    @Test
    public void aVideoWatchedForMoreRewardsIsCreditedAndCounted() throws Exception {
        TestAccounts.logIn(server, app, "13900009401");
        LuckyMoreActivity more = Robolectric.buildActivity(LuckyMoreActivity.class).setup().get();
        MainLooper.until("the tasks", () -> more.luckyMoreData != null);
        assertEquals("今日浏览0/3", more.tvKsedTimes.getText().toString());

        more.btnKsed.performClick();
        Robolectric.buildActivity(IncentiveVideoActivity2.class, shadowOf(more).getNextStartedActivity()).setup();
        watch("the reward", () -> "今日浏览1/3".equals(more.tvKsedTimes.getText().toString()));
        assertEquals("浏览完成，获得2.0可售额度", shown(SingleButtonDialog.class).message);
    }
}
