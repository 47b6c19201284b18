/*
 * Starts the ad SDK inside a Robolectric test. It empties FileProvider's static root cache, clears
 * the network id and calls init with the app id. It then blocks on the main looper until init has
 * set that id again.
 */
package com.kc.openset;

import android.app.Application;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import ad.core.AdManager;
import ad.sdk.core.net.AdConfig;
import app.MainLooper;

/** Starts the ad mediation SDK that the content pages show their ads with, for the ad server stand-in's app. */
public final class MediationSdk {
    public static final String APP = "YOUR_AD_SDK_APP_ID";

    private MediationSdk() {
    }

    public static void start(Application app) throws Exception {
        // FileProvider keeps the files folder of the first test; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Resetting to null first makes the wait below see only the id set by this init, not one
        // left over from an earlier test in the same JVM.
        AdConfig.opendspId = null;
        // The id passed here is the one tests use when they register slots on the server.
        AdManager.getInstance().init(app, APP);
        MainLooper.until("the networks start", () -> AdConfig.opendspId != null);
    }
}
