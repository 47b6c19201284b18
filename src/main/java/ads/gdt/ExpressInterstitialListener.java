/*
 * Drives one template interstitial from load to close. A successful load is reported and shown at
 * once through the controller's express interstitial. Later exposure, click, close and error
 * callbacks are posted to the host activity's UI thread, where they are reported to the tracker
 * and relayed to the AdListener; an error also signals onFailed.
 */
package ads.gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.comm.util.AdError;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

/**
 * Template interstitial listener: shows the ad as soon as it is loaded and reports each event with
 * type 2.
 */
public class ExpressInterstitialListener implements ExpressInterstitialAdListener {
	private final GdtAdController controller;
	final Activity hostActivity;
	private final AdEventListener2 eventListener;
	final String appId;
	final String posId;
	final AdListener adListener;

	public ExpressInterstitialListener(GdtAdController controller, Activity hostActivity,
									   AdEventListener2 eventListener, String appId, String posId, AdListener adListener) {
		this.controller = controller;
		this.hostActivity = hostActivity;
		this.eventListener = eventListener;
		this.appId = appId;
		this.posId = posId;
		this.adListener = adListener;
	}

	@Override
	public void onAdLoaded() {
		// When the activity is gone, the attempt ends with onFailed only: nothing is reported and
		// the AdListener is not told.
		if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
			eventListener.onFailed();
			return;
		}
		// Unlike the other events, the load report and the show are not posted to the UI thread.
		AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/request_success", hostActivity, appId, posId, 2, GdtAdController.channel);
		// The ad is fetched from the controller rather than passed in, so the controller must
		// still hold the interstitial this listener was loaded for.
		controller.getExpressInterstitialAd().showHalfScreenAD(hostActivity);
	}

	@Override
	public void onExpose() {
		// Impression handling lives in a separate task that receives this listener.
		hostActivity.runOnUiThread(new ImpressionRunnable(this));
	}

	@Override
	public void onClick() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/click", hostActivity, appId, posId, 2, GdtAdController.channel);
				adListener.onClick();
			}
		});
	}

	@Override
	public void onClose() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/close", hostActivity, appId, posId, 2, GdtAdController.channel);
				adListener.onClose();
			}
		});
	}

	@Override
	public void onError(final AdError adError) {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportError("http://track.adnetwork.example/error/log", hostActivity, appId, posId, 2, GdtAdController.channel, adError.getErrorCode() + "");
				Logger.error("showInsertError", "code:A" + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
				// The error code gets the gdt prefix, so code 6000 becomes gdt6000, and onFailed
				// comes last.
				adListener.onStatus("gdt" + adError.getErrorCode(), adError.getErrorMsg());
				eventListener.onFailed();
			}
		});
	}
}
