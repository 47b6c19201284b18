/*
 * Bridges splash ad callbacks to the app's AdListener and to tracking reports tagged with numeric
 * kind 0. Click, dismiss, present and no-ad callbacks are posted to the host activity's UI thread,
 * while a loaded ad only reports request success. On present it also logs the eCPM level of the
 * splash ad read from the controller, so that ad must be stored in the controller before it is
 * shown. A failed load hides the splash view before it reports and notifies.
 */
package ads.gdt;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class SplashListener2 implements SplashADListener {
	private final AdEventListener2 eventListener;
	private final GdtAdController controller;
	/**
	 * Set to GONE when no ad arrives; nothing in this class makes it visible again.
	 */
	private final View splashView;
	private final Activity hostActivity;
	private final String appId;
	private final String posId;
	private final AdListener adListener;

	public SplashListener2(GdtAdController controller, Activity hostActivity,
						   String appId, String posId, AdListener adListener, View splashView, AdEventListener2 eventListener) {
		this.controller = controller;
		this.hostActivity = hostActivity;
		this.appId = appId;
		this.posId = posId;
		this.adListener = adListener;
		this.splashView = splashView;
		this.eventListener = eventListener;
	}

	@Override
	public void onADClicked() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/click", hostActivity, appId, posId, 0, "guangdiantong");
				adListener.onClick();
			}
		});
	}

	@Override
	public void onADDismissed() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/close", hostActivity, appId, posId, 0, "guangdiantong");
				adListener.onClose();
			}
		});

	}

	/**
	 * Exposure and tick are ignored; the impression is reported from onADPresent instead.
	 */
	@Override
	public void onADExposure() {

	}

	@Override
	public void onADLoaded(long l) {
		AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/request_success", hostActivity, appId, posId, 0, "guangdiantong");
	}

	@Override
	public void onADPresent() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/imp", hostActivity, appId, posId, 0, "guangdiantong");
				adListener.onShow();
				// Runs after onShow, so the listener has already been notified by the time the
				// controller's splash ad is read.
				Logger.error("showSplash", "CPM:" + GdtAdController.getSplashAd(controller).getECPMLevel());
			}
		});

	}

	@Override
	public void onADTick(long l) {

	}

	@Override
	public void onNoAD(final AdError adError) {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Hidden first, so the empty splash area is gone before the listener receives the
				// status.
				splashView.setVisibility(View.GONE);
				AdHttpClient.reportError("http://track.adnetwork.example/error/log", hostActivity, appId, posId, 0, "guangdiantong", adError.getErrorCode() + "");
				Logger.error("showSplashError", "code:A" + adError.getErrorCode() + "---code:message:" + adError.getErrorMsg());
				adListener.onStatus("gdt"+adError.getErrorCode(), adError.getErrorMsg());
				// Failure is signalled only after the listener gets the code prefixed with "gdt",
				// so 12 becomes "gdt12".
				eventListener.onFailed();
			}
		});
	}
}
