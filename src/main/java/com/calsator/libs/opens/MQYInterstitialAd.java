/*
 * Loads one ad through ReportClient and shows it as a QYAdView inside a non-cancelable Dialog. The
 * dialog either fills the screen or is sized from the screen width and the ad's aspect ratio.
 * loadAd fills bean and reporter, which showAd needs, and showAd creates the dialog. close()
 * dismisses the dialog and tells the listener, whether it is reached from the view's close button
 * or from the show-duration timer.
 */
package com.calsator.libs.opens;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.media.QYAdView;
import com.calsator.libs.open.QYInterstitialListener;
import com.calsator.libs.service.DialogService;

import ad.config.AdError2;
import advert.tracking.FlashReporter;
import app.netinfo.ReportClient;

/**
 * 插屏广告: loads the ad of a QY slot, then shows its image in a dialog over the activity, full screen or
 * centred, until it is closed or its show duration (seconds, when the ad has one) ends.
 */
public class MQYInterstitialAd {

    public final Context context;
    public final String appId;
    public final String appKey;
    public final QYInterstitialListener listener;
    public FlashBean bean;
    public FlashReporter reporter;
    /**
     * Created anew by every showAd; close() acts on the latest one.
     */
    public Dialog dialog;

    /**
     * appName and the loader's extra are not needed to load an interstitial.
     */
    public MQYInterstitialAd(Context context, String appId, String appKey, String appName,
                             QYInterstitialListener listener, String extra) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.listener = listener;
    }

    public void loadAd() {
        ReportClient.getInstance().requestAd(appId, appKey, new ReportClient.AdCallback() {
            @Override
            public void onAdLoaded(FlashBean flashBean) {
                bean = flashBean;
                reporter = new FlashReporter(3);
                reporter.reportLoadSuccess(bean);
                listener.onAdSuccess();
            }

            @Override
            public void onAdError(int code, String message) {
                listener.onAdError(code, message);
            }
        });
    }

    public void showAd(boolean fullScreen) {
        if (bean == null) {
            AdError2 error = AdError2.forCode(3001);
            listener.onAdError(error.getCode(), error.getMessage());
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is always built closeable here, and its close goes through close() so the
        // dialog goes away with it.
        final QYAdView adView = new QYAdView(context, bean, reporter, DialogService.class, true, new QYAdView.AdViewListener() {
            @Override
            public void onAdClick(boolean openedPage) {
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                close();
            }
        });
        // Centred size is four fifths of the screen width, with the height scaled by the ad's
        // height over width. For example, a 1080 px wide screen and a 600x300 ad give 864x432.
        // Without both ad dimensions the box is square.
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        int height = bean.width > 0 && bean.height > 0 ? width * bean.height / bean.width : width;
        dialog.setContentView(adView, fullScreen ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new ViewGroup.LayoutParams(width, height));
        // Back and outside taps can't dismiss the dialog, so it only goes away through close(),
        // which also notifies the listener.
        dialog.setCancelable(false);
        dialog.show();
        // The content's MATCH_PARENT only fills the dialog window, so the window itself is
        // stretched after show.
        if (fullScreen) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // With a positive show duration, in seconds, a timer on the ad view closes the dialog. The
        // isShowing check skips it when the ad was already closed, so close() and the countdown
        // report don't run twice.
        if (bean.showDuration > 0) {
            adView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        reporter.reportCountdownEnd(bean);
                        close();
                    }
                }
            }, bean.showDuration * 1000L);
        }
        reporter.reportExposure(bean);
        listener.onAdReady();
    }

    /**
     * Dismisses the dialog and tells the listener; needs a prior showAd, since dialog is null
     * before that.
     */
    public final void close() {
        dialog.dismiss();
        listener.onAdClose();
    }
}
