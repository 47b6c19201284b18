/*
 * Handles the result of loading express native ads. Each returned ad is stored in the controller's
 * shared list, rendered, and wired to event and video listeners through static helpers on
 * GdtAdController. The outcome is then announced on the host activity's UI thread through
 * NoDataTask2 or LoadedTask2, each of which receives this listener. If the host activity is null,
 * destroyed or finishing, onFailed is called at once and the list is never touched.
 */
package ads.gdt;

import android.app.Activity;

import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.util.AdError;

import java.util.List;

import ad.core.AdViewListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class GdtExpressLoadListener implements NativeExpressAD2.AdLoadListener {
	final Activity hostActivity;
	final AdEventListener2 listener;
	private final GdtAdController controller;
	final String appId;
	final String posId;
	final AdViewListener adViewListener;

	public GdtExpressLoadListener(GdtAdController controller, Activity hostActivity,
								  AdEventListener2 listener, String appId, String posId, AdViewListener adViewListener) {
		this.controller = controller;
		this.hostActivity = hostActivity;
		this.listener = listener;
		this.appId = appId;
		this.posId = posId;
		this.adViewListener = adViewListener;
	}

	@Override
	public void onLoadSuccess(List<NativeExpressADData2> list) {
		if (hostActivity == null ||hostActivity.isDestroyed() ||hostActivity.isFinishing()) {
			listener.onFailed();
			return;
		}
		// A null or empty list is handled as "no data" by NoDataTask2, not as an SDK error, so the
		// reporting in onNoAD does not run.
		if (list == null || list.size() == 0) {
			hostActivity.runOnUiThread(new NoDataTask2(this));
		} else {
			for (int i = 0; i < list.size(); i++) {
				NativeExpressADData2 expressADData2 = list.get(i);
				GdtAdController.getNativeDataList(controller).add(expressADData2);
				expressADData2.render();
				// The loop index i is passed to the event binding, giving the ad's position within
				// this batch.
				GdtAdController.bindAdEventsOf(controller, i, expressADData2, hostActivity, appId, posId,adViewListener);
				GdtAdController.bindVideoListenerOf(controller, expressADData2, hostActivity, appId, posId,adViewListener);
			}
			hostActivity.runOnUiThread(new LoadedTask2(this));
		}
	}

	@Override
	public void onNoAD(AdError adError) {
		// Failure is signalled first. Next, adViewListener.onReward gets the code prefixed with
		// "gdt", so 12 becomes "gdt12". The error report is sent last.
		listener.onFailed();
		Logger.error("showInformationError", "code:A" + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
		adViewListener.onReward("gdt"+adError.getErrorCode(), adError.getErrorMsg());
		AdHttpClient.reportError("http://track.adnetwork.example/error/log", hostActivity, posId, appId, 4, "guangdiantong", adError.getErrorCode() + "");
	}
}
