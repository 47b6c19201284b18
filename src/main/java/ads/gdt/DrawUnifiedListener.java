/*
 * Turns each loaded native ad into a view for a draw-style feed and hands the whole list to the
 * DrawAdCallback. For each ad it inflates an item layout and nests a MediaView inside a
 * NativeAdContainer inside that layout. It then binds the ad to the container and the video to the
 * media view, and attaches video, exposure and click listeners that forward to the callback. Video
 * playback events are posted to the host activity's UI thread, while errors, exposures and clicks
 * call the callback on the thread that delivers them. A load failure and a video error both end in
 * eventListener.onFailed.
 */
package ads.gdt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.kc.openset.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.core.DrawAdCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

public class DrawUnifiedListener implements NativeADUnifiedListener {

	private final Activity hostActivity;
	private final AdEventListener2 eventListener;
	private final String appId;
	private final String posId;
	private final DrawAdCallback drawCallback;

	public DrawUnifiedListener(GdtAdController controller, Activity activity, String appId, String posId
			, DrawAdCallback drawCallback, AdEventListener2 eventListener) {
		this.hostActivity = activity;
		this.appId = appId;
		this.posId = posId;
		this.drawCallback = drawCallback;
		this.eventListener = eventListener;
	}

	@Override
	public void onADLoaded(List<NativeUnifiedADData> list) {
		// Success is reported once per batch, before any view is built. It uses numeric kind 6,
		// like every report in this class.
		AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/request_success", hostActivity, appId, posId, 6, "guangdiantong");
		// Holds the views in load order, so entry i belongs to ad i of the batch.
		List<View> viewList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			NativeUnifiedADData ad = list.get(i);
			MediaView mediaView = new MediaView(hostActivity);
			NativeAdContainer adContainer = new NativeAdContainer(hostActivity);
			adContainer.addView(mediaView);
			// Inflated with no parent, so the item view stays detached until the callback places
			// it.
			final View view = LayoutInflater.from(hostActivity).inflate(R.layout.oset_gdt_item_draw, null);
			RelativeLayout relativeLayouts0 = view.findViewById(R.id.oset_rl_draw);
			// The container is added before its layout params are read below. A view gets params
			// from the parent that adds it, and the cast relies on them being
			// RelativeLayout.LayoutParams.
			relativeLayouts0.addView(adContainer);
			RelativeLayout.LayoutParams l1 = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
			l1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			l1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			adContainer.setLayoutParams(l1);
			FrameLayout.LayoutParams l2 = (FrameLayout.LayoutParams) mediaView.getLayoutParams();
			l1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			l1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			mediaView.setLayoutParams(l2);

			viewList.add(view);
			// The video autoplays with sound and has no progress bar, and the detail page is
			// disabled.
			VideoOption option = new VideoOption.Builder()
					.setAutoPlayMuted(false)
					.setDetailPageMuted(false)
					.setEnableDetailPage(false)
					.setNeedProgressBar(false)
					.build();
			ad.bindAdToView(hostActivity, adContainer, null,   null, null);
			// Only start, pause, resume and complete are forwarded, and each is posted to the UI
			// thread.
			ad.bindMediaView(mediaView, option, new NativeADMediaListener() {
				@Override
				public void onVideoStart() {
					hostActivity.runOnUiThread(new Runnable() {
						public void run() {
							drawCallback.onVideoAdStartPlay();
						}
					});

				}

				@Override
				public void onVideoPause() {
					hostActivity.runOnUiThread(new Runnable() {
						public void run() {
							drawCallback.onVideoAdPaused();
						}
					});
				}

				@Override
				public void onVideoResume() {
					hostActivity.runOnUiThread(new Runnable() {
						public void run() {
							drawCallback.onVideoAdContinuePlay();
						}
					});
				}

				@Override
				public void onVideoCompleted() {
					hostActivity.runOnUiThread(new Runnable() {
						public void run() {
							drawCallback.onVideoAdComplete();
						}
					});
				}

				@Override
				public void onVideoError(AdError adError) {
					// Unlike the other video events, this runs on the thread that delivers it. The
					// callback gets the code prefixed with "gdt", then failure is signalled.
					Logger.error("showDrawFeed_onVideoError", "code:A" + adError.getErrorCode() + "--message:" + adError.getErrorMsg());
					drawCallback.onError("gdt"+adError.getErrorCode(), adError.getErrorMsg());
					eventListener.onFailed();
				}

				@Override
				public void onVideoStop() {

				}

				@Override
				public void onVideoLoaded(int i) {

				}

				@Override
				public void onVideoClicked() {

				}

				@Override
				public void onVideoLoading() {

				}

				@Override
				public void onVideoReady() {

				}

				@Override
				public void onVideoInit() {

				}
			});
			ad.setNativeAdEventListener(new NativeADEventListener() {
				@Override
				public void onADExposed() {
					AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/imp", hostActivity, appId, posId, 6, "guangdiantong");
					// Hands back the same item view that was placed in the loadSuccess list, so
					// the caller can match the exposure to its entry.
					drawCallback.onAdExposed(view);
				}

				@Override
				public void onADClicked() {
					// the tag marks a view whose first click has already been reported
					if (view.getTag()==null) {
						AdHttpClient.reportEvent("http://track.adnetwork.example/track/event/click", hostActivity, appId, posId, 6, "guangdiantong");
						view.setTag("asda");
					}
					// Every click is forwarded, including repeat clicks that were not reported.
					drawCallback.onClick(view);
				}

				@Override
				public void onADError(AdError error) {

				}

				@Override
				public void onADStatusChanged() {

				}
			});
		}
		// Called once, after every ad is bound, with the views in batch order. An empty batch
		// yields an empty list.
		drawCallback.loadSuccess(viewList);
	}

	@Override
	public void onNoAD(AdError adError) {
		// Reports the raw code to the error log, gives the callback the code prefixed with "gdt",
		// and only then signals failure.
		AdHttpClient.reportError("http://track.adnetwork.example/error/log", hostActivity, appId, posId, 6, "guangdiantong", adError.getErrorCode() + "");
		Logger.error("showDrawFeed_onError", "code:A" + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
		drawCallback.onError("gdt"+adError.getErrorCode(), adError.getErrorMsg());
		eventListener.onFailed();
	}

}
