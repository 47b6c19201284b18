/*
 * Adapts the template reward video callbacks onto one RewardListener built from the same
 * arguments, so reporting, the stored load marker and all callback calls happen there. onShow maps
 * to onADShow and onClose maps to onADClose, while exposure has no handling.
 */
package ads.gdt;

import android.app.Activity;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;

/**
 * Template reward video listener: each event goes the same way as for the plain reward video.
 */
public class ExpressRewardListener implements ExpressRewardVideoAdListener {
	/**
	 * Every forwarded event runs through this single instance.
	 */
	private final RewardListener listener;

	public ExpressRewardListener(GdtAdController controller, FullScreenCallback callback, Activity hostActivity,
								 String appId, AdEventListener2 eventListener, String posId, boolean isSound) {
		// The argument order differs from RewardListener's constructor, so appId, eventListener,
		// posId and callback are reordered here.
		this.listener = new RewardListener(controller, hostActivity, eventListener, appId, posId, callback, isSound);
	}

	@Override
	public void onAdLoaded() {
		listener.onADLoad();
	}

	@Override
	public void onShow() {
		listener.onADShow();
	}

	@Override
	public void onExpose() {

	}

	@Override
	public void onReward(Map<String, Object> map) {
		listener.onReward(map);
	}

	@Override
	public void onClick() {
		listener.onADClick();
	}

	@Override
	public void onVideoComplete() {
		listener.onVideoComplete();
	}

	@Override
	public void onClose() {
		listener.onADClose();
	}

	@Override
	public void onError(AdError adError) {
		listener.onError(adError);
	}
}
