/*
 * Carries one unified interstitial from receipt to close. On receipt the load is reported and the
 * controller's interstitial is shown at once. Later errors, exposures, clicks and closes are
 * posted to the host activity's UI thread, reported to the tracker under a literal channel string,
 * and relayed to the AdListener.
 */
package ads.gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

/**
 * Interstitial listener that shows the ad as soon as it is received and reports each event with
 * type 2.
 */
public class GdtInterstitialListener implements UnifiedInterstitialADListener {

	/**
	 * Used only to fetch the interstitial to show; no other event reads it.
	 */
	private final GdtAdController controller;
	private final Activity hostActivity;
	private final AdEventListener2 eventListener;
	private final String appId;
	private final String posId;
	/**
	 * Receives onStatus on failure and onShow, onClick and onClose later. It is never told about a
	 * receipt that is dropped because the activity is gone.
	 */
	private final AdListener adListener;

	public GdtInterstitialListener(GdtAdController controller, Activity hostActivity,
								AdEventListener2 eventListener, String appId, String posId, AdListener adListener) {
		this.controller = controller;
		this.hostActivity = hostActivity;
		this.eventListener = eventListener;
		this.appId = appId;
		this.posId = posId;
		this.adListener = adListener;
	}

	@Override
	public void onADReceive() {
		// Without a live activity there is nowhere to show the ad, so failure is signalled and the
		// ad is not shown.
		if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
			eventListener.onFailed();
			return;
		}
		// The request-success report and the show both run on whatever thread the SDK calls
		// onADReceive on.
		AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/request_success", hostActivity, appId, posId, 2, "guangdiantong");
		// The controller must still hold the same interstitial whose load produced this callback.
		GdtAdController.getInterstitial(controller).show();
	}

	@Override
	public void onVideoCached() {

	}

	@Override
	public void onNoAD(final AdError adError) {
		// Unlike onADReceive, this path does not check the activity state before posting to it.
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportError("http://track.adnetwork.example/error/log", hostActivity, appId, posId, 2, "guangdiantong", adError.getErrorCode() + "");
				Logger.error("showInsertError", "code:A" + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
				// The code gets the gdt prefix, so 5004 becomes gdt5004, and onFailed is signalled
				// last.
				adListener.onStatus("gdt"+adError.getErrorCode(), adError.getErrorMsg());
				eventListener.onFailed();
			}
		});
	}

	/**
	 * Opening, video caching and leaving the app have no handling here.
	 */
	@Override
	public void onADOpened() {

	}

	@Override
	public void onADExposure() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Impression reporting and onShow happen only on exposure, not when the ad is
				// received.
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/imp", hostActivity, appId, posId, 2, "guangdiantong");
				adListener.onShow();
			}
		});
	}

	@Override
	public void onADClicked() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Every click is reported and relayed, with no de-duplication.
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/click", hostActivity, appId, posId, 2, "guangdiantong");
				adListener.onClick();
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
				// The close is reported before onClose runs, so the report is sent even if onClose
				// throws.
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/close", hostActivity, appId, posId, 2, "guangdiantong");
				adListener.onClose();
			}
		});
	}
}
