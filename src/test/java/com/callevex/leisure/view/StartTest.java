/*
 * Walks the app's start through MyApplication, SplashActivity with its splash ad from the local
 * AdServer, the login screen and the IndexActivity home with its tabs and location. The helpers
 * chain the flow: splash opens SplashActivity with the given extras, waits for an ad view, taps
 * its skip text and hands over to next, which advances the looper's clock until some screen
 * started another. open then checks that the started intent names the expected class before
 * Robolectric builds it. A login saved by one splash run is seen by the next run in the same test,
 * so the order of steps inside a test matters.
 */
package com.callevex.leisure.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.callevex.leisure.MyApplication;
import com.callevex.leisure.bean.ConfigInfo;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.util.SPUtils;
import com.callevex.leisure.view.home.IndexActivity;
import com.callevex.leisure.view.home.fragment.HomeFragmentShop;
import com.callevex.leisure.view.home.fragment.MyFragment;
import com.callevex.leisure.view.login.LoginActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import adserver.AdServer;
import app.MainLooper;
import app.TestAccounts;
import backend.BackendServer;

/** The start through MyApplication and SplashActivity, logging in, and the home shell. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        // Idles the main looper until it has been quiet for half a second, or ten seconds have
        // passed.
        MainLooper.settle();
    }

    private static AdServer ads;
    private static BackendServer server;
    /**
     * Taken from RuntimeEnvironment in each setUp; its shadow holds the granted permissions and
     * the activities that screens start.
     */
    private Application app;

    /** The stand-ins run before MyApplication is created: its onCreate starts the ad SDKs. */
    @BeforeClass
    public static void startStandIns() throws Exception {
        server = BackendServer.start();
        ads = AdServer.start();
    }

    @AfterClass
    public static void stopAds() {
        ads.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so permission checks made by the screens succeed without a system
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // Fails early when the intent names another screen, before Robolectric builds the
        // activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper and its clock until a screen starts another, and returns what it started. */
    private Intent next() throws InterruptedException {
        // Polls for up to 20 seconds of wall time; each turn moves the looper's clock by 100 ms,
        // so posts with a delay, such as splash timers, fire.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so each call sees only screens
            // started after the last one taken.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        fail("no screen started");
        // fail throws, so this return is never reached; Java still needs a return on this path.
        return null;
    }

    /** Launches the splash with the extras, skips its ad once shown, and returns the screen it starts. */
    private Intent splash(Intent intent) throws InterruptedException {
        // setClass keeps the extras and points the intent at the splash, so open's class check
        // passes.
        SplashActivity splash = open(SplashActivity.class, intent.setClass(app, SplashActivity.class));
        MainLooper.until("splash ad shown", () -> {
            // The clock is moved inside the wait so the ad's timed steps run while the container
            // is polled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.adContainer.getChildCount() > 0;
        });
        // Taps the view inside the ad container that shows the skip text; next then catches the
        // screen the splash starts.
        MainLooper.find(splash.adContainer, "跳过").performClick();
        return next();
    }

    @Test
    public void startsAtTheLoginScreenWithNoSavedUser() throws Exception {
        assertTrue(app instanceof MyApplication);
        // Counted before the run so the check is relative: one splash run adds exactly one
        // /ad/sdk/sequence request.
        int adRequests = ads.events("/ad/sdk/sequence").size();
        assertEquals(LoginActivity.class.getName(), splash(new Intent()).getComponent().getClassName());
        assertEquals(adRequests + 1, ads.events("/ad/sdk/sequence").size());
    }

    @Test
    public void splashLogsInWithItsExtrasFallsBackToLoginOnAWrongOneAndKeepsASavedLogin() throws Exception {
        TestAccounts.register(server, app, "13700007011");
        // A wrong password in the extras must end at the login screen with the toast, not at the
        // home screen.
        Intent wrong = splash(new Intent().putExtra("phone", "13700007011").putExtra("password", "wrong12"));
        assertEquals(LoginActivity.class.getName(), wrong.getComponent().getClassName());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        Intent home = splash(new Intent().putExtra("phone", "13700007011").putExtra("password", "secret1"));
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("13700007011", MySelfInfo.getInstance().getUserMobile());
        // With no extras the splash goes straight home, because the second run's login is still
        // saved.
        assertEquals(IndexActivity.class.getName(), splash(new Intent()).getComponent().getClassName());
    }

    @Test
    public void logInToTheHomeShellAndAWrongPasswordIsShown() throws Exception {
        TestAccounts.register(server, app, "13700007012");
        LoginActivity login = open(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("LOGIN_PHONE", "13700007012"));
        // The wrong password first: a toast and no login state.
        login.passwordEdit.setText("wrong12");
        login.loginButton.performClick();
        MainLooper.until("wrong password shown", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MySelfInfo.getInstance().isLogin());

        login.passwordEdit.setText("secret1");
        login.loginButton.performClick();
        // After a good password the login screen starts IndexActivity and finishes itself.
        open(IndexActivity.class, next());
        assertTrue(login.isFinishing());
        assertTrue(MySelfInfo.getInstance().isLogin());
        // No preference value may equal the password after a login.
        assertFalse("the password is not kept on the device",
                app.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).getAll().containsValue("secret1"));
    }

    @Test
    public void homeShellTabsUserInfoKindConfigAndLocation() throws Exception {
        TestAccounts.logIn(server, app, "13700007013");
        IndexActivity index = open(IndexActivity.class, new Intent(app, IndexActivity.class));
        // Waits until the home screen's requests have filled both the user name and the kind
        // config.
        MainLooper.until("user info and kind config", () -> "用户7013".equals(MySelfInfo.getInstance().getUserName())
                && ConfigInfo.getInstance().getConfigTopPoint() == 50);
        assertEquals(3, index.tabLayout.getChildCount());
        assertTrue(index.fragments[0] instanceof HomeFragmentShop);
        assertTrue(index.fragments[0].isVisible());

        index.tabLayout.getChildAt(2).performClick();
        // The click's fragment switch is posted, so the looper is idled before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(index.fragments[2] instanceof MyFragment);
        assertTrue(index.fragments[2].isVisible());
        assertFalse(index.fragments[0].isVisible());
        assertEquals("我的", ((TextView) index.tabLayout.getChildAt(2).findViewById(com.callevex.leisure.R.id.titleTextView)).getText().toString());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.17);
        // A GPS fix is simulated; after the looper runs, the latitude is kept as the string
        // "30.25".
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30.25", MySelfInfo.getInstance().getUserLat());
    }
}
