/*
 * Loads QY ads of every kind from one AdServer shared by the whole class and checks the listener
 * calls they make, the views and dialogs they show, and the events they report back to the server.
 * Before each test the SDK is re-initialised, server events and the download record manager are
 * cleared, and a fresh activity holds a FrameLayout container for the ads. A proxy listener
 * records every callback name in calls, so order is asserted by comparing calls.toString().
 * Download clicks start a service; tests build it from the recorded intent, then wait for reports
 * and the installer intent.
 */
package com.calsator.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import com.calsator.libs.media.QYAdView;
import com.calsator.libs.media.SplashAdView;
import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYBannerListener;
import com.calsator.libs.open.QYInterstitialListener;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.open.QYRewardVideoAd;
import com.calsator.libs.open.QYRewardVideoListener;
import com.calsator.libs.open.QYSplashListener;
import com.calsator.libs.service.FlashService;
import com.calsator.libs.ui.activity.AdMediaVideoActivity;
import com.calsator.libs.ui.activity.WebAdActivity;
import com.calsator.libs.ui.dialog.DialogActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ad.loader.BannerAdLoader;
import ad.loader.InterstitialAdLoader;
import ad.loader.NativeAdLoader;
import ad.loader.SplashAdLoader;
import ad.sdk.AdSdk;
import adserver.AdServer;
import app.MainLooper;
import app.util.DownloadRecordManager;
import app.util.SharedPrefsHelper;
import qy.QyServer;

/**
 * The QY ads of each kind load from the QY ad server stand-in and show through ad/loader and
 * ad/adapter; a splash or banner ad's download link is resolved with a click id that its report URLs then carry;
 * a native ad's APK downloads and goes to the installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QyMediaSdkTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }
    /**
     * Static and started once in startServer, so every test shares it; initSdk clears its events
     * so counts start from zero.
     */
    static AdServer server;
    /**
     * Names of listener callbacks in arrival order; onAdError entries also carry their first
     * argument.
     */
    final List<String> calls = new ArrayList<>();
    Application app;
    Activity activity;
    FrameLayout container;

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
        // FileProvider keeps the storage folder of the first test; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Nulling the instance makes the next getInstance build a fresh record manager, so an
        // earlier test's download records are not seen.
        DownloadRecordManager.instance = null;
        server.events.clear();
        app = RuntimeEnvironment.getApplication();
        // Runs before every test; one test re-inits with another app id after resetting
        // AdSdk.initialized.
        QYSdk.init(app, "qy-leisure");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** A listener of the given type that keeps the name of each call. */
    <T> T listener(Class<T> type) {
        // A dynamic proxy implements any listener interface; every call returns null, which suits
        // only methods returning void or an object.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // For onAdError the first argument is appended, giving entries such as "onAdError
            // 200102".
            calls.add(method.getName().equals("onAdError") ? "onAdError " + args[0] : method.getName());
            return null;
        }));
    }

    void touch(QYAdView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down then an up 50 ms later at the same point forms a tap whose x later appears in the
        // click report as down_x.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void splashShowsOnLoadAndFollowsTheLifecycle() throws Exception {
        // The exposure report carries the device IP, so loading waits until the global IP
        // preference has been set.
        MainLooper.until("the device's IP is looked up", () -> !SharedPrefsHelper.getInstance().getString2("s_ip_global").isEmpty());
        SplashAdLoader loader = new SplashAdLoader(activity, "qy-splash", null);
        loader.load(container, listener(QYSplashListener.class));
        MainLooper.until("the splash is ready", () -> calls.contains("onAdReady"));
        SplashAdView splash = (SplashAdView) container.getChildAt(0);
        MainLooper.until("the exposure is reported", () -> !server.events("/track/imp").isEmpty());
        // The first exposure event carries both the ad id and the looked-up IP.
        assertEquals("splash-1 127.0.0.1", server.events("/track/imp").get(0).body.get("ad").getAsString() + " "
                + server.events("/track/imp").get(0).body.get("ip").getAsString());

        loader.pause();
        loader.resume();
        // Pausing then resuming must leave the countdown running.
        assertTrue(splash.counting);
        loader.destroy();
        // Destroying the loader empties the splash view.
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void refusedPositionsAndForeignAppsReachTheListenerAsErrors() throws Exception {
        new InterstitialAdLoader(activity, "qy-closed", false, null).load(listener(QYInterstitialListener.class));
        MainLooper.until("the refused position is reported", () -> !calls.isEmpty());
        // Resetting the flag lets the following init with an unknown app id take effect; the two
        // error codes are then asserted in order.
        AdSdk.initialized = false;
        QYSdk.init(app, "qy-unknown");
        new BannerAdLoader(activity, "qy-banner", false, null, null).load(container, listener(QYBannerListener.class));
        MainLooper.until("the foreign app is refused", () -> calls.size() == 2);
        assertEquals("[onAdError 200102, onAdError 200101]", calls.toString());
    }

    @Test
    public void bannerLoadsThenShowsInItsContainer() throws Exception {
        BannerAdLoader loader = new BannerAdLoader(activity, "qy-banner", true, new AdParameter(), null);
        loader.load(container, listener(QYBannerListener.class));
        MainLooper.until("the banner is loaded", () -> calls.contains("onAdSuccess"));
        // Loading only fetches: the container stays empty until show adds the view and fires
        // onAdReady.
        assertEquals(0, container.getChildCount());
        loader.show();
        assertEquals("[onAdSuccess, onAdReady]", calls.toString());
        assertTrue(container.getChildAt(0) instanceof QYAdView);
    }

    @Test
    public void interstitialLoadsThenShowsInADialog() throws Exception {
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, "qy-interstitial", false, null);
        loader.load(listener(QYInterstitialListener.class));
        MainLooper.until("the interstitial is loaded", () -> calls.contains("onAdSuccess"));
        loader.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[onAdSuccess, onAdReady]", calls.toString());
    }

    @Test
    public void nativeAdRendersThenShowsInItsContainer() throws Exception {
        NativeAdLoader loader = new NativeAdLoader(activity, "qy-native", new AdParameter(), null);
        loader.load(container, listener(QYNativeListener.class));
        MainLooper.until("the native ad is rendered", () -> calls.contains("onRenderSuccess"));
        loader.show();
        assertEquals("[onAdSuccess, onRenderSuccess, onAdReady]", calls.toString());
        assertTrue(container.getChildAt(0) instanceof QYAdView);
    }

    @Test
    public void rewardVideoPlaysToItsRewardThenItsLandingPageCloses() throws Exception {
        // The media player shadow is told this clip lasts 3000 ms, prepares in 10 ms and starts
        // rendering at 100 ms.
        ShadowMediaPlayer.MediaInfo clip = new ShadowMediaPlayer.MediaInfo(3000, 10);
        clip.scheduleInfoAtOffset(100, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://adx.adhost.example/video/reward-1.mp4"), clip);
        QYRewardVideoAd ad = new QYRewardVideoAd(activity, "qy-reward", listener(QYRewardVideoListener.class));
        ad.loadAd();
        MainLooper.until("the video is loaded", () -> calls.contains("onAdSuccess"));
        ad.showAd();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdMediaVideoActivity.class.getName(), page.getComponent().getClassName());

        AdMediaVideoActivity video = Robolectric.buildActivity(AdMediaVideoActivity.class, page).setup().get();
        // The TextureView's listener is called directly with a new SurfaceTexture, giving the
        // player its surface.
        video.videoView.mTextureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 480);
        // Four seconds of looper time covers the 3000 ms clip, so completion, reward and finishing
        // all happen within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[onAdSuccess, onAdReady, onAdVideoCompletion, onAdReward]", calls.toString());
        assertTrue(video.isFinishing());
        Intent landing = shadowOf(video).getNextStartedActivity();
        Robolectric.buildActivity(WebAdActivity.class, landing).setup().get().findViewById(R.id.close_btn).performClick();
        // Closing the landing page is the fifth callback, index 4.
        assertEquals("onAdClose", calls.get(4));
    }

    @Test
    public void splashDownloadLinkFillsTheClickIdIntoTheReports() throws Exception {
        new SplashAdLoader(activity, "qy-splash", null).load(container, listener(QYSplashListener.class));
        MainLooper.until("the splash is ready", () -> calls.contains("onAdReady"));
        QYAdView ad = ((SplashAdView) container.getChildAt(0)).adView;
        touch(ad, 12, 34);
        ad.click();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FlashService.class.getName(), start.getComponent().getClassName());

        // clickIds is not cleared in initSdk, so its size before the service starts marks where
        // this click's id will be added.
        int clicks = QyServer.clickIds.size();
        FlashService service = Robolectric.buildService(FlashService.class, start).create().startCommand(0, 1).get();
        // The wait ends once the resolved link has set cType to 4.
        MainLooper.until("the link is resolved", () -> service.flashBean.cType == 4);
        String clickId = QyServer.clickIds.get(clicks);
        // The x passed to touch above comes back in the click report.
        assertEquals("12", server.events("/api/spread/click").get(0).body.get("down_x").getAsString());
        assertEquals("com.example.stargame", service.flashBean.appPackageName);
        assertEquals("http://adx.adhost.example/track/download?ad=splash-1&action=7&clickid=" + clickId,
                service.flashBean.reportDownSuccess[0]);
        // Action codes 5 and 8 must each carry this click id.
        MainLooper.until("the download and install starts are reported with the click id",
                () -> reported().containsAll(Arrays.asList("5 " + clickId, "8 " + clickId)));
    }

    @Test
    public void aBannerDownloadClickResolvesItsLinkAndDownloadsTheAppWithTheClickId() throws Exception {
        BannerAdLoader loader = new BannerAdLoader(activity, "qy-banner-app", false, new AdParameter(), null);
        loader.load(container, listener(QYBannerListener.class));
        MainLooper.until("the banner is loaded", () -> calls.contains("onAdSuccess"));
        loader.show();
        ((QYAdView) container.getChildAt(0)).click();
        Intent start = shadowOf(app).getNextStartedService();
        int clicks = QyServer.clickIds.size();
        // the service the click started
        Robolectric.buildService(Class.forName(start.getComponent().getClassName()).asSubclass(Service.class), start).create().startCommand(0, 1);
        MainLooper.until("the installer is opened", () -> shadowOf(app).peekNextStartedActivity() != null);

        String clickId = QyServer.clickIds.get(clicks);
        // The record is keyed by package name and its file length is checked exactly.
        assertEquals(10240, new File(DownloadRecordManager.getInstance(app).records.get("com.example.farmstory").appDownPath).length());
        MainLooper.until("the download and install starts are reported with the click id",
                () -> reported().containsAll(Arrays.asList("5 " + clickId, "7 " + clickId, "8 " + clickId)));
    }

    @Test
    public void nativeAdApkDownloadsAndGoesToTheInstaller() throws Exception {
        NativeAdLoader loader = new NativeAdLoader(activity, "qy-native", new AdParameter(), null);
        loader.load(container, listener(QYNativeListener.class));
        MainLooper.until("the native ad is loaded", () -> calls.contains("onRenderSuccess"));
        loader.show();
        ((QYAdView) container.getChildAt(0)).click();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FlashService.class.getName(), start.getComponent().getClassName());

        Robolectric.buildService(FlashService.class, start).create().startCommand(0, 1);
        MainLooper.until("the installer is opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The installer intent is an ACTION_VIEW of the APK MIME type on a FileProvider content
        // Uri.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.callevex.leisure.fileprovider/leisure/download/com.example.citysport_7.apk",
                install.getData().toString());
        File apk = new File(DownloadRecordManager.getInstance(app).records.get("com.example.citysport").appDownPath);
        assertEquals(30720, apk.length());
        // tracked sorts its result, so the three actions are compared regardless of the order they
        // were reported.
        MainLooper.until("download and install start are reported", () -> tracked("/track/download").size() == 3);
        assertEquals("[download?ad=native-1&action=5, download?ad=native-1&action=7, download?ad=native-1&action=8]",
                tracked("/track/download").toString());
    }

    @Test
    public void withoutANetworkTheDownloadWaitsForTheUsersYes() throws Exception {
        NativeAdLoader loader = new NativeAdLoader(activity, "qy-native", new AdParameter(), null);
        loader.load(container, listener(QYNativeListener.class));
        MainLooper.until("the native ad is loaded", () -> calls.contains("onRenderSuccess"));
        loader.show();
        ((QYAdView) container.getChildAt(0)).click();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // The active network is removed before the service starts and restored before the user
        // confirms, so the download can then go ahead.
        shadowOf(network).setActiveNetworkInfo(null);
        Robolectric.buildService(FlashService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), ask.getComponent().getClassName());

        shadowOf(network).setActiveNetworkInfo(connected);
        Robolectric.buildActivity(DialogActivity.class, ask).setup().get().findViewById(R.id.ad_btn2_tv).performClick();
        MainLooper.until("the installer is opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }

    /** The splash ad's download and install reports: "action clickid". */
    static List<String> reported() {
        List<String> found = new ArrayList<>();
        // Events of every ad are read; each caller loads a single ad, so all belong to it.
        for (AdServer.Event event : server.events("/track/download")) {
            found.add(event.body.get("action").getAsString() + " " + event.body.get("clickid").getAsString());
        }
        return found;
    }

    /**
     * Summarises events under path as "download?ad=X&action=N"; it assumes path starts with
     * /track/ and sorts the result so callers compare without caring about order.
     */
    static List<String> tracked(String path) {
        List<String> found = new ArrayList<>();
        for (AdServer.Event event : server.events(path)) {
            found.add(event.path.substring("/track/".length()) + "?ad=" + event.body.get("ad").getAsString()
                    + "&action=" + event.body.get("action").getAsString());
        }
        // Sorting is by string; with single-digit actions such as 5, 7 and 8 it matches numeric
        // order.
        Collections.sort(found);
        return found;
    }
}
