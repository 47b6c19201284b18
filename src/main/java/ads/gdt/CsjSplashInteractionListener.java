/*
 * Receives the interaction callbacks of a shown splash ad and posts each one to the activity's UI
 * thread as its own task. Those tasks read this object's package-visible activity, key, scene and
 * listener.
 */
package ads.gdt;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.core.AdListener;

/**
 * Splash skip and time-over both end in onClose, so the caller cannot tell them apart.
 */
class CsjSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    Activity activity;
    String key;
    String scene;
    AdListener listener;

    public CsjSplashInteractionListener(ChuanshanjiaAdProvider provider,Activity activity, String key, String scene, AdListener listener) {
        this.activity=activity;
        this.key = key;
        this.scene = scene;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        activity.runOnUiThread(new CsjSplashClickTask(this));
    }

    @Override
    public void onAdShow(View view, int type) {
        // Nothing here checks whether the activity is still alive before posting, unlike the load
        // listener's success path.
        activity.runOnUiThread(new SplashShowTask(this));
    }

    @Override
    public void onAdSkip() {
        // Skip and time-over post different tasks. The skip task tracks a close and then calls
        // onClose.
        activity.runOnUiThread(new CsjSplashSkipTask(this));
    }

    @Override
    public void onAdTimeOver() {
        activity.runOnUiThread(new SplashTimeOverTask(this));
    }
}
