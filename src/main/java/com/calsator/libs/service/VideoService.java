/*
 * Resolves a VideoBean into an AdvertModel and shows it through AdBaseService.showAd, first
 * fetching the bean's link through LinkRequester when one is pending. launch and launchWithToast
 * start the service from the SDK application context. The toast flag travels as "isTost" and
 * defaults to true, so launch alone leaves toasts on. onStartCommand sets toastEnabled before
 * checkAndShowAd runs. checkAndShowAd passes the flag to the link request, and showAd passes it on
 * to the download.
 */
package com.calsator.libs.service;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.QYSdk;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.VideoBean;

import advert.action.LinkCallback;
import advert.action.LinkRequester;
import advert.tracking.VideoAdReporter;

/**
 * 广告服务。
 */
public class VideoService extends AdBaseService {
    public VideoAdReporter adEvent;
    public VideoBean videoBean;
    public AdvertModel advertModel;

    public static void launch(VideoBean bean, VideoAdReporter event) {
        Context context = QYSdk.getAppContext();
        Intent intent = new Intent(context, VideoService.class);
        intent.putExtra("bean", bean);
        intent.putExtra("event", event);
        context.startService(intent);
    }

    /**
     * Puts isToast under "isTost", the key onStartCommand reads, so passing false here gives
     * toastEnabled false.
     */
    public static void launchWithToast(VideoBean bean, boolean isToast, VideoAdReporter event) {
        Context context = QYSdk.getAppContext();
        Intent intent = new Intent(context, VideoService.class);
        intent.putExtra("bean", bean);
        intent.putExtra("event", event);
        intent.putExtra("isTost", isToast);
        context.startService(intent);
    }

    public final void showAdForBean() {
        if (videoBean == null) {
            stopSelf();
            return;
        }
        advertModel = videoBean.getAiScanAdModel(adEvent);
        showAd(advertModel);
    }

    public final void checkAndShowAd() {
        if (videoBean == null) {
            stopSelf();
            return;
        }
        if (LinkRequester.isPendingVideoLink(videoBean)) {
            // toastEnabled has already been set from the intent by the time this request is made.
            LinkRequester.requestVideoLink(videoBean, toastEnabled, new LinkCallback() {
                @Override
                public void onSuccess(String url, String clickId, String pkgName) {
                    // Reads the field when the request completes, so a bean set by a later start
                    // is the one prepared and shown.
                    VideoBean riskBean = getBean(VideoService.this);
                    LinkRequester.prepareVideoBean(riskBean, url, clickId, pkgName);
                    setBean(VideoService.this, riskBean);
                    refreshAd(VideoService.this);
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            showAdForBean();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        videoBean = (VideoBean) intent.getSerializableExtra("bean");
        adEvent = (VideoAdReporter) intent.getSerializableExtra("event");
        // With no "isTost" extra, as from launch, the flag is true.
        toastEnabled = intent.getBooleanExtra("isTost", true);
        checkAndShowAd();
        return super.onStartCommand(intent, flags, startId);
    }

    public static VideoBean getBean(VideoService service) {
        return service.videoBean;
    }

    public static VideoBean setBean(VideoService service, VideoBean bean) {
        service.videoBean = bean;
        return bean;
    }

    public static void refreshAd(VideoService service) {
        service.showAdForBean();
    }

}
