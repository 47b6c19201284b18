package ads.gdt;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.core.AdListener;

/**
 * Splash skip and time-over both end in onClose, so the caller cannot tell them apart.
 */
class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    Activity activity;
    String key;
    String scene;
    AdListener listener;

    public SplashInteractionListener(ChuanshanjiaAdProvider provider,Activity activity, String key, String scene, AdListener listener) {
        this.activity=activity;
        this.key = key;
        this.scene = scene;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        activity.runOnUiThread(new SplashClickTask(this));
    }

    @Override
    public void onAdShow(View view, int type) {
        activity.runOnUiThread(new SplashShowTask(this));
    }

    @Override
    public void onAdSkip() {
        activity.runOnUiThread(new SplashSkipTask(this));
    }

    @Override
    public void onAdTimeOver() {
        activity.runOnUiThread(new SplashTimeOverTask(this));
    }
}
