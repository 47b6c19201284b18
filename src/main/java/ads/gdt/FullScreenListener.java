/*
 * Receives a full-screen interstitial's lifecycle and works on the host activity's UI thread. Each
 * event is reported to the tracker with the ad's appId and posId, then relayed to the
 * FullScreenCallback. Receipt is first checked against the activity. A failure path always ends in
 * onFailed on the event listener, after the callback's onError.
 */
package ads.gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;
import app.ads.util.SpStore;

/**
 * Full-screen interstitial listener: the load is recorded for the later show call, and each event
 * is reported with type 3 and relayed to the callback on the UI thread.
 */
public class FullScreenListener implements UnifiedInterstitialADListener {
	private final Activity hostActivity;
	private final AdEventListener2 eventListener;
	private final String appId;
	private final String posId;
	private final FullScreenCallback callback;

	public FullScreenListener(GdtAdController controller, Activity hostActivity, AdEventListener2 eventListener,
							  String appId, String posId, FullScreenCallback callback) {
		this.hostActivity = hostActivity;
		this.eventListener = eventListener;
		this.appId = appId;
		this.posId = posId;
		this.callback = callback;
	}

	@Override
	public void onADReceive() {
		// When the activity is gone, only onFailed is signalled: nothing is reported, nothing is
		// stored and the callback is not told.
		if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
			eventListener.onFailed();
			return;
		}
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/request_success", hostActivity, appId, posId, 3, GdtAdController.channel);
				// Stores under the key posId plus _load, for example slot123_load, the channel
				// that loaded this slot.
				SpStore.saveIntegration(hostActivity, posId + "_load", GdtAdController.channel);
				// onLoad is called last, after the report and the stored marker.
				callback.onLoad();
			}
		});
	}

	@Override
	public void onVideoCached() {

	}

	@Override
	public void onNoAD(final AdError adError) {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportError("http://track.adnetwork.example/error/log", hostActivity, appId, posId, 3, GdtAdController.channel, adError.getErrorCode() + "");
				Logger.error("showFullVideoError", "code:A" + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
				// The status code gets a gdt prefix, so error 4001 becomes gdt4001.
				callback.onError("gdt" + adError.getErrorCode(), adError.getErrorMsg());
				eventListener.onFailed();
			}
		});
	}

	@Override
	public void onADOpened() {

	}

	@Override
	public void onADExposure() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The impression is reported, and onShow called, only on exposure; onADOpened does
				// nothing.
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/imp", hostActivity, appId, posId, 3, GdtAdController.channel);
				callback.onShow();
			}
		});
	}

	@Override
	public void onADClicked() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/click", hostActivity, appId, posId, 3, GdtAdController.channel);
				callback.onClick();
			}
		});
	}

	@Override
	public void onADLeftApplication() {

	}

	@Override
	public void onADClosed() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/close", hostActivity, appId, posId, 3, GdtAdController.channel);
				// Close passes an empty string, whereas the reward listener passes Md5Util.md5 of
				// appId.
				callback.onClose("");
			}
		});
	}
}
