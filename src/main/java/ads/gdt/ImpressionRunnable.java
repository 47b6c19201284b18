/*
 * A Runnable that reports an impression with numeric kind 2, using the given listener's activity
 * and ids, and then calls onShow on that listener's AdListener.
 */
package ads.gdt;

import ad.sdk.core.net.AdHttpClient;

public class ImpressionRunnable implements Runnable {
	private final ExpressInterstitialListener outer;

	public ImpressionRunnable(ExpressInterstitialListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/imp", outer.hostActivity, outer.appId, outer.posId, 2, "guangdiantong");
		outer.adListener.onShow();
	}
}
