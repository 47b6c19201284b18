/*
 * Relays banner ad callbacks from the SDK to the app's AdListener and to HTTP tracking reports.
 * Error, exposure, close and click callbacks are posted to the host activity's UI thread, where
 * each one sends its report and then notifies the listener. A received ad only reports request
 * success and notifies no listener. Every report passes the same app id, position id, numeric kind
 * 1 and network label.
 */
package ads.gdt;

import android.app.Activity;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class BannerListener implements UnifiedBannerADListener {

	/**
	 * Activity whose UI thread runs the callbacks; it is also handed to each tracking report.
	 */
	private final Activity hostActivity;
	private final AdEventListener2 eventListener;
	private final AdListener adListener;
	private final String appId;
	private final String posId;

	public BannerListener(GdtAdController controller, Activity hostActivity,
						  String appId, String posId, AdListener adListener, AdEventListener2 eventListener) {
		this.hostActivity = hostActivity;
		this.appId = appId;
		this.posId = posId;
		this.adListener = adListener;
		this.eventListener = eventListener;
	}

	@Override
	public void onNoAD(final AdError adError) {
		// The error code is sent to the error log as plain digits, but the listener gets it
		// prefixed with "gdt", so code 12 becomes status "gdt12". eventListener.onFailed runs
		// last, after the listener already has the status.
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportError("http://track.adnetwork.example/error/log", hostActivity, appId, posId, 1, "guangdiantong", adError.getErrorCode() + "");
				Logger.error("showBannerError", "code:A=" + adError.getErrorCode() + "--message:A=" + adError.getErrorMsg());
				adListener.onStatus("gdt"+adError.getErrorCode(), adError.getErrorMsg());
				eventListener.onFailed();
			}
		});
	}

	@Override
	public void onADReceive() {
		// Unlike the other callbacks, this one is not posted to the UI thread and notifies no
		// listener.
		AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/request_success", hostActivity, appId, posId, 1, "guangdiantong");
	}

	@Override
	public void onADExposure() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/imp", hostActivity, appId, posId, 1, "guangdiantong");
				adListener.onShow();
			}
		});
	}

	@Override
	public void onADClosed() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/close", hostActivity, appId, posId, 1, "guangdiantong");
				adListener.onClose();
			}
		});

	}

	@Override
	public void onADClicked() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/click", hostActivity, appId, posId, 1, "guangdiantong");
				adListener.onClick();
			}
		});
	}

	/**
	 * Leaving the app and opening or closing overlays are neither reported nor forwarded.
	 */
	@Override
	public void onADLeftApplication() {

	}

	@Override
	public void onADOpenOverlay() {

	}

	@Override
	public void onADCloseOverlay() {

	}
}
