/*
 * Drives the game screen through Robolectric: a static GameSdk.callback records every callback as
 * text, the activity is built from an intent that carries a URL, and the test then checks that the
 * WebView loaded that URL. It then calls the bridge object registered under the name "android"
 * directly, clicks the back view and destroys the activity. The recorded list pins down both which
 * callbacks fire and their order.
 */
package com.talrirex.birdsmediasdk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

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

/** The game page loads the caller's URL, and the page's bridge calls reach GameSdk.callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameActivityTest {

    @Test
    public void loadsItsUrlAndHandsBridgeCallsToTheCallback() {
        final List<String> calls = new ArrayList<>();
        // The callback is a static field, so it must be set before the activity is built, and it
        // stays set after this test ends.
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
        // setup() takes the activity to resumed and visible, and the expected list needs onShow to
        // have fired by then, ahead of every bridge call.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();

        assertEquals("https://game.example/play/7", shadowOf(GameActivity.webView).getLastLoadedUrl());
        BaseActivity2 bridge = (BaseActivity2) shadowOf(GameActivity.webView).getJavascriptInterface("android");
        bridge.onLoginSuccess("u1");
        bridge.onPaySuccess("order=9");
        bridge.onAdReward("coins=5");
        bridge.onError(3, "no network");
        // Exactly one close is expected, so the back click and destroy together must report
        // onClose only once.
        controller.get().findViewById(com.talrirex.birdsmediasdk.R.id.mIvBack).performClick();
        controller.destroy();

        assertEquals("[show, login u1, pay order=9, reward coins=5, error 3 no network, close]", calls.toString());
    }
}
