/*
 * Receives interstitial callbacks from the Sigmob SDK and moves each one onto the activity's UI
 * thread by wrapping it in a matching Runnable that reads this listener's public fields. Load
 * errors and play errors go to separate runnables that both report, log, call callback.onError and
 * end with eventListener.onFailed. Preload callbacks do nothing. The fields are final and set once
 * in the constructor, so every runnable built from one listener sees the same activity, ids and
 * callbacks.
 */
package ads.gdt;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;

public class InterstitialListener implements WindInterstitialAdListener {
    public final Activity activity;
    public final AdEventListener2 eventListener;
    public final String appId;
    public final String posId;
    public final FullScreenCallback callback;

    public InterstitialListener(SigmobAds sigmobAds, Activity activity, AdEventListener2 eventListener, String appId, String instPosId, FullScreenCallback callback) {
        this.activity = activity;
        this.eventListener = eventListener;
        this.appId = appId;
        // SigmobAds passes its instPosId here, so tracking and the stored load key use that id
        // rather than the SDK placement id.
        this.posId = instPosId;
        this.callback = callback;


    }

    @Override
    public void onInterstitialAdLoadError(WindAdError error, String placementId) {
        // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
        // queues it, so the caller's callback methods run on the UI thread.
        activity.runOnUiThread(new InterstitialErrorRunnable(this, error));

    }

    @Override
    public void onInterstitialAdPlayError(WindAdError error, String placementId) {
        activity.runOnUiThread(new InterstitialPlayErrorRunnable(this, error));
    }

    @Override
    public void onInterstitialAdPlayStart(String placementId) {
        activity.runOnUiThread(new InterstitialPlayStartRunnable(this));

    }

    @Override
    public void onInterstitialAdPlayEnd(String placementId) {
        activity.runOnUiThread(new InterstitialPlayEndRunnable(this));
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        activity.runOnUiThread(new InterstitialClickRunnable(this));
    }

    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        // A successful load is forwarded only while the activity is alive; if it is null,
        // destroyed or finishing, no load tracking or onLoad happens and eventListener.onFailed is
        // called directly on whatever thread the SDK used.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(new InterstitialLoadRunnable(this));
        } else {
            eventListener.onFailed();
        }

    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String placementId) {

    }

    @Override
    public void onInterstitialAdPreLoadFail(String placementId) {

    }

    @Override
    public void onInterstitialAdClosed(String placementId) {
        activity.runOnUiThread(new InterstitialCloseRunnable(this));
    }
}
