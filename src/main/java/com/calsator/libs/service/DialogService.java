/*
 * Shows a FlashBean read from the start intent, but a bean whose link is still pending is first
 * resolved through LinkRequester and shown only when that request succeeds. The static get, set
 * and refresh helpers are how the asynchronous callback reaches the service's current bean and
 * redisplays it.
 */
package com.calsator.libs.service;

import android.content.Intent;

import advert.action.LinkCallback;
import advert.action.LinkRequester;
import advert.tracking.FlashReporter;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;

/**
 * 广告服务。
 */
public class DialogService extends AdBaseService {
    public FlashReporter adEvent;
    public FlashBean flashBean;
    public AdvertModel advertModel;

    public final void showAdForBean() {
        if (flashBean == null) {
            stopSelf();
            return;
        }
        advertModel = flashBean.getAiScanAdModel(adEvent);
        showAd(advertModel);
    }

    public final void checkAndShowAd() {
        if (flashBean == null) {
            stopSelf();
            return;
        }
        // A pending link delays showing until the request succeeds; a bean with no pending link is
        // shown at once.
        if (LinkRequester.isPendingFlashLink(flashBean)) {
            LinkRequester.requestFlashLink(flashBean, new LinkCallback() {
                @Override
                public void onSuccess(String url, String clickId, String pkgName) {
                    // Reads the field when the callback runs, so if a later onStartCommand has
                    // replaced the bean, the newer one is the one prepared and shown.
                    FlashBean riskBean = getBean(DialogService.this);
                    LinkRequester.prepareFlashBean(riskBean, url, clickId, pkgName);
                    setBean(DialogService.this, riskBean);
                    refreshAd(DialogService.this);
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
        flashBean = intent != null ? (FlashBean) intent.getSerializableExtra("bean") : null;
        adEvent = intent != null ? (FlashReporter) intent.getSerializableExtra("event") : null;
        checkAndShowAd();
        return super.onStartCommand(intent, flags, startId);
    }

    public static FlashBean getBean(DialogService service) {
        return service.flashBean;
    }

    public static FlashBean setBean(DialogService service, FlashBean bean) {
        service.flashBean = bean;
        return bean;
    }

    public static void refreshAd(DialogService service) {
        service.showAdForBean();
    }

}
