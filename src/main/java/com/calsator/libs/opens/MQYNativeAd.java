/*
 * Loads one ad through ReportClient and builds its QYAdView at once, handing it to the host
 * through onRenderSuccess. The host can then place the view itself or ask showAd to put it in a
 * container. The view is kept in adView and reused. onDestroy only detaches it from whatever
 * parent holds it, and both showAd and the view's close rely on that.
 */
package com.calsator.libs.opens;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.media.QYAdView;
import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.service.FlashService;

import ad.config.AdError2;
import advert.tracking.FlashReporter;
import app.netinfo.ReportClient;

/**
 * 信息流广告: loads the ad of a QY slot and makes its view (render), then shows it in the given container.
 */
public class MQYNativeAd {

    public final Context context;
    public final String appId;
    public final String appKey;
    public final QYNativeListener listener;
    public final boolean closeable;
    public FlashBean bean;
    public FlashReporter reporter;
    /**
     * Built on each successful load; null until then, which showAd treats as not ready.
     */
    public QYAdView adView;

    /**
     * appName, the ad parameters and the loader's extra are not needed to load a native ad.
     */
    public MQYNativeAd(Context context, String appId, String appKey, String appName, QYNativeListener listener,
                       boolean closeable, AdParameter adParameter, String extra) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.listener = listener;
        this.closeable = closeable;
    }

    public void loadAd() {
        ReportClient.getInstance().requestAd(appId, appKey, new ReportClient.AdCallback() {
            @Override
            public void onAdLoaded(FlashBean flashBean) {
                bean = flashBean;
                reporter = new FlashReporter(5);
                reporter.reportLoadSuccess(bean);
                // The host hears of success before the view exists, then gets the view in
                // onRenderSuccess.
                listener.onAdSuccess();
                adView = new QYAdView(context, bean, reporter, FlashService.class, closeable, new QYAdView.AdViewListener() {
                    @Override
                    public void onAdClick(boolean openedPage) {
                        listener.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        // Closing detaches the view from its parent before the host is told.
                        onDestroy();
                        listener.onAdClose();
                    }
                });
                listener.onRenderSuccess(adView);
            }

            @Override
            public void onAdError(int code, String message) {
                listener.onAdError(code, message);
            }
        });
    }

    public void showAd(ViewGroup container) {
        // Without a rendered view or a container, the host gets error 3001 from AdError2.
        if (adView == null || container == null) {
            AdError2 error = AdError2.forCode(3001);
            listener.onAdError(error.getCode(), error.getMessage());
            return;
        }
        // A view can have only one parent, so it is first taken out of any earlier container, then
        // put alone in the new one.
        onDestroy();
        container.removeAllViews();
        container.addView(adView);
        reporter.reportExposure(bean);
        listener.onAdReady();
    }

    /**
     * An image ad has nothing to pause or resume.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Detaches the view but keeps it, so a later showAd can add it again.
     */
    public void onDestroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
