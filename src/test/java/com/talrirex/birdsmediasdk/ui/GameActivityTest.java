/*
 * Runs GameActivity under Robolectric and checks that it loads the URL from its intent and passes
 * calls on the "android" JavaScript interface to the static GameSdk.callback. It also checks that
 * navigation and location stay on the game's own host: links to another host go out as an
 * ACTION_VIEW intent, and geolocation is granted only to the game origin. Tests either install a
 * recording callback or, through open, a proxy that ignores every call. link builds the main-frame
 * requests fed to the WebViewClient.
 */
package com.talrirex.birdsmediasdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.sdk.GameSdk;
import app.sdk.callback.GameCallback;
import app.sdk.model.ErrorMessage;
import web.js.bridge.api.BaseActivity2;

/**
 * The game page loads the caller's URL, and the page's bridge calls reach GameSdk.callback; other sites open in
 * the browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameActivityTest {

    @Test
    public void loadsItsUrlAndHandsBridgeCallsToTheCallback() {
        // Records each callback as text, so the final assertion checks both the values and their
        // order.
        final List<String> calls = new ArrayList<>();
        GameSdk.callback = new GameCallback() {
            public void onLoginSuccess(String uid) { calls.add("login " + uid); }
            public void onPaySuccess(String payParam) { calls.add("pay " + payParam); }
            public void onAdReward(String rewardParamter) { calls.add("reward " + rewardParamter); }
            public void onError(ErrorMessage errorMessage) { calls.add("error " + errorMessage.errorCode + " " + errorMessage.errorMessage); }
            public void onClose() { calls.add("close"); }
            public void onShow() { calls.add("show"); }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("url", "https://game.example/play/7");
        // Before the bridge calls, setup is the only step taken, so the "show" at the head of the
        // list comes from it.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();

        WebView webView = controller.get().webView;
        assertEquals("https://game.example/play/7", shadowOf(webView).getLastLoadedUrl());
        // The page reaches the SDK only through the object registered under the name "android";
        // calling its methods here does what the page's script would.
        BaseActivity2 bridge = (BaseActivity2) shadowOf(webView).getJavascriptInterface("android");
        bridge.onLoginSuccess("u1");
        bridge.onPaySuccess("order=9");
        bridge.onAdReward("coins=5");
        // onError takes a numeric code and a message, and the callback receives both inside one
        // ErrorMessage.
        bridge.onError(3, "no network");
        // The back button and the destroy that follows add a single close between them.
        controller.get().findViewById(com.talrirex.birdsmediasdk.R.id.mIvBack).performClick();
        controller.destroy();

        assertEquals("[show, login u1, pay order=9, reward coins=5, error 3 no network, close]", calls.toString());
    }

    @Test
    public void anotherSiteOpensInTheBrowserWithoutTheBridgeOrTheLocation() {
        GameActivity game = open("https://game.example/play/7").get();
        WebViewClient client = shadowOf(game.webView).getWebViewClient();
        // A link on the game's host returns true, yet it is still loaded in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(game.webView, link("https://game.example/level/2")));
        assertEquals("https://game.example/level/2", shadowOf(game.webView).getLastLoadedUrl());
        // A link to another host also returns true, but the WebView's URL stays unchanged and the
        // link goes to the browser instead.
        assertTrue(client.shouldOverrideUrlLoading(game.webView, link("https://other.example/win")));
        assertEquals("https://game.example/level/2", shadowOf(game.webView).getLastLoadedUrl());
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/win", browser.getDataString());

        final List<String> granted = new ArrayList<>();
        // Records each prompt's origin with the allow flag the client passed.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> granted.add(origin + " " + allow);
        WebChromeClient chrome = shadowOf(game.webView).getWebChromeClient();
        chrome.onGeolocationPermissionsShowPrompt("https://game.example", callback);
        chrome.onGeolocationPermissionsShowPrompt("https://other.example", callback);
        // Only the origin that matches the game's host is allowed.
        assertEquals("[https://game.example true, https://other.example false]", granted.toString());
    }

    @Test
    public void aGameReopenedKeepsItsPageWhenTheFirstOneGoes() {
        // Two activities for the same game are open at once; destroying the first must leave the
        // second's WebView and page intact.
        ActivityController<GameActivity> first = open("https://game.example/play/7");
        GameActivity second = open("https://game.example/play/8").get();
        first.destroy();
        // Back finishes the second activity, and its WebView still reports play/8 as its last URL.
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
        assertEquals("https://game.example/play/8", shadowOf(second.webView).getLastLoadedUrl());
    }

    private static ActivityController<GameActivity> open(String url) {
        // The proxy returns null for every method, which is enough because every GameCallback
        // method implemented above is void.
        GameSdk.callback = (GameCallback) Proxy.newProxyInstance(GameCallback.class.getClassLoader(),
                new Class<?>[]{GameCallback.class}, (proxy, method, args) -> null);
        return Robolectric.buildActivity(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("url", url)).setup();
    }

    /**
     * Builds a main-frame GET request with a user gesture, no redirect and no headers, the shape a
     * plain tap on a link gives.
     */
    private static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }
}
