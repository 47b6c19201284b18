/*
 * Forwards video errors from express native ads to an AdViewListener and ignores every other video
 * event. On the host activity's UI thread, the error is logged and then passed on together with
 * the ad view that failed, so the listener can tell which ad broke.
 */
package ads.gdt;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import ad.core.AdViewListener;
import app.ads.util.Logger;

public class ExpressMediaListener implements NativeExpressMediaListener {
	private final Activity hostActivity;
	private final AdViewListener adViewListener;

	public ExpressMediaListener(GdtAdController controller, Activity hostActivity, AdViewListener adViewListener) {
		this.hostActivity = hostActivity;
		this.adViewListener = adViewListener;
	}

	@Override
	public void onVideoInit(NativeExpressADView nativeExpressADView) {
	}

	@Override
	public void onVideoLoading(NativeExpressADView nativeExpressADView) {
	}

	@Override
	public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
	}

	@Override
	public void onVideoStart(NativeExpressADView nativeExpressADView) {
	}

	@Override
	public void onVideoPause(NativeExpressADView nativeExpressADView) {
	}

	@Override
	public void onVideoComplete(NativeExpressADView nativeExpressADView) {
	}

	@Override
	public void onVideoError(final NativeExpressADView view, final AdError adError) {
		hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Logger.error("InformationError", "code:A" + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
				// The code gets an "A" prefix here rather than the "gdt" prefix that the other
				// listeners in this package use, so code 12 becomes "A12".
				adViewListener.onAdEvent(view,"A" + adError.getErrorCode(),adError.getErrorMsg());
			}
		});
	}

	@Override
	public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
	}

	@Override
	public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
	}

	@Override
	public void onVideoCached(NativeExpressADView nativeExpressADView) {

	}
}
