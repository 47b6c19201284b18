/*
 * Loads one ad through ReportClient and, once it has arrived, places a QYAdView for it in a host
 * container. loadAd stores the ad and a new FlashReporter in fields that showAd then reads, so
 * showAd must follow a successful load. Each stage reports to the FlashReporter first and then to
 * the QYBannerListener.
 */
package com.calsator.libs.opens;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.media.QYAdView;
import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYBannerListener;
import com.calsator.libs.service.FlashService;

import ad.config.AdError2;
import advert.tracking.FlashReporter;
import app.netinfo.ReportClient;

/**
 * banner广告: loads the ad of a QY slot, then shows its image in the given container.
 */
public class MQYBannerAd {

    public final Context context;
    public final String appId;
    public final String appKey;
    public final QYBannerListener listener;
    public final boolean closeable;
    /**
     * Set only by a successful load; null until then, which showAd treats as not loaded.
     */
    public FlashBean bean;
    public FlashReporter reporter;

    /**
     * appName, the ad parameters and the loader's extra are not needed to load a banner.
     */
    public MQYBannerAd(Context context, String appId, String appKey, String appName, QYBannerListener listener,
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
                // A fresh reporter for each loaded ad; showAd uses this same one for the exposure.
                reporter = new FlashReporter(2);
                reporter.reportLoadSuccess(bean);
                listener.onAdSuccess();
            }

            @Override
            public void onAdError(int code, String message) {
                listener.onAdError(code, message);
            }
        });
    }

    public void showAd(final ViewGroup container) {
        // Without a loaded ad or a container, the host gets error 3001 from AdError2 instead of a
        // view.
        if (bean == null || container == null) {
            AdError2 error = AdError2.forCode(3001);
            listener.onAdError(error.getCode(), error.getMessage());
            return;
        }
        // Clears the container first, so showing again replaces the earlier view rather than
        // stacking a second one.
        container.removeAllViews();
        container.addView(new QYAdView(context, bean, reporter, FlashService.class, closeable, new QYAdView.AdViewListener() {
            @Override
            public void onAdClick(boolean openedPage) {
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                // Closing removes the ad from the container before the host hears of it.
                container.removeAllViews();
                listener.onAdClose();
            }
        }));
        // Exposure is reported once the view is in the container, and only then is the host told
        // the ad is ready.
        reporter.reportExposure(bean);
        listener.onAdReady();
    }
}
