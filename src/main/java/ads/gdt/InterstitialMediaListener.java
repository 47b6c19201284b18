/*
 * Forwards the video start and completion of a full-screen interstitial to the FullScreenCallback
 * on the UI thread. Neither event is reported to the tracker.
 */
package ads.gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;

import ad.core.FullScreenCallback;

/**
 * Relays the playback of a full-screen interstitial video to the callback on the UI thread.
 */
public class InterstitialMediaListener implements UnifiedInterstitialMediaListener {
	private final Activity hostActivity;
	private final FullScreenCallback callback;

	public InterstitialMediaListener(GdtAdController controller, Activity hostActivity, FullScreenCallback callback) {
		this.hostActivity = hostActivity;
		this.callback = callback;
	}

	@Override
	public void onVideoStart() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.onVideoStart();
			}
		});
	}

	@Override
	public void onVideoComplete() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Completion passes an empty string to onVideoEnd, whereas the reward listener
				// passes Md5Util.md5 of appId.
				callback.onVideoEnd("");
			}
		});
	}
}
