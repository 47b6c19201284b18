/*
 * Follows one reward video from load to close for the caller's FullScreenCallback. Each SDK
 * callback is posted to the host activity's UI thread, where the tracker hears of a load,
 * impression, click, close or error and the callback gets the matching call. ExpressRewardListener
 * drives this same class by forwarding the template variant's events here.
 */
package ads.gdt;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import ad.core.FullScreenCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;
import app.ads.util.Md5Util;
import app.ads.util.SpStore;

/**
 * Reward video listener: reports each event with type 4 and relays it to the callback on the UI
 * thread. The reward, end and close carry the MD5 of appId.
 */
public class RewardListener implements RewardVideoADListener {
	private final Activity hostActivity;
	private final AdEventListener2 eventListener;
	private final String appId;
	private final String posId;
	private final FullScreenCallback callback;

	public RewardListener(GdtAdController controller, Activity hostActivity, AdEventListener2 eventListener,
						  String appId, String posId, FullScreenCallback callback, boolean isVoice) {
		this.hostActivity = hostActivity;
		this.eventListener = eventListener;
		this.appId = appId;
		this.posId = posId;
		this.callback = callback;
	}

	@Override
	public void onADLoad() {
		// When the activity is gone, only onFailed is signalled: the load is not reported, not
		// stored and not passed to onLoad.
		if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
			eventListener.onFailed();
			return;
		}
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/request_success", hostActivity, appId, posId, 4, GdtAdController.channel);
				// Records under "<posId>_load" that this network loaded the slot, for the show call.
				SpStore.saveIntegration(hostActivity, posId + "_load", GdtAdController.channel);
				callback.onLoad();
			}
		});
	}

	@Override
	public void onVideoCached() {

	}

	@Override
	public void onADShow() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/imp", hostActivity, appId, posId, 4, GdtAdController.channel);
				// One show produces onShow and then onVideoStart, both after the impression
				// report.
				callback.onShow();
				callback.onVideoStart();
			}
		});
	}

	/**
	 * Exposure has no handling, because the impression is tied to onADShow.
	 */
	@Override
	public void onADExpose() {

	}

	@Override
	public void onReward(Map<String, Object> map) {
		// The reward map from the SDK is ignored; the callback receives Md5Util.md5 of appId
		// instead.
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.onReward(Md5Util.md5(appId));
			}
		});
	}

	@Override
	public void onADClick() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/click", hostActivity, appId, posId, 4, GdtAdController.channel);
				callback.onClick();
			}
		});
	}

	@Override
	public void onVideoComplete() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Video end and close each compute the same Md5Util.md5(appId) value again.
				callback.onVideoEnd(Md5Util.md5(appId));
			}
		});
	}

	@Override
	public void onADClose() {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/close", hostActivity, appId, posId, 4, GdtAdController.channel);
				callback.onClose(Md5Util.md5(appId));
			}
		});
	}

	@Override
	public void onError(final AdError adError) {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The error is reported with type 4 and the raw code as a string, before anything
				// is logged.
				AdHttpClient.reportError("http://track.adnetwork.example/error/log", hostActivity, appId, posId, 4, GdtAdController.channel, adError.getErrorCode() + "");
				Logger.error("showRewardVideoError", "code:A" + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
				// The status code is gdt plus the SDK code, so 5013 becomes gdt5013, and onFailed
				// follows the callback.
				callback.onError("gdt" + adError.getErrorCode(), adError.getErrorMsg());
				eventListener.onFailed();
			}
		});
	}
}
