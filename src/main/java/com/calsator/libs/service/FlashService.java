/*
 * Shows a FlashBean through AdBaseService.showAd, first resolving its link through LinkRequester
 * when one is pending. launch starts the service from the SDK's application context and puts the
 * bean and event under "bean" and "event", the same keys onStartCommand reads back. The service
 * then decides between immediate display and the link request. After a successful request, the
 * callback prepares the service's current bean with the returned url, click id and package name
 * before showing it.
 */
package com.calsator.libs.service;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.QYSdk;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;

import advert.action.LinkCallback;
import advert.action.LinkRequester;
import advert.tracking.FlashReporter;

/**
 * 广告服务。
 */
public class FlashService extends AdBaseService {
    public FlashReporter adEvent;
    public FlashBean flashBean;
    public AdvertModel advertModel;

    /**
     * Uses the SDK application context, so callers need no Context of their own.
     */
    public static void launch(FlashBean bean, FlashReporter event) {
        Context context = QYSdk.getAppContext();
        Intent intent = new Intent(context, FlashService.class);
        intent.putExtra("bean", bean);
        intent.putExtra("event", event);
        context.startService(intent);
    }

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
        if (LinkRequester.isPendingFlashLink(flashBean)) {
            LinkRequester.requestFlashLink(flashBean, new LinkCallback() {
                @Override
                public void onSuccess(String url, String clickId, String pkgName) {
                    // Taken from the field at callback time, so a bean set by a later start is the
                    // one prepared and shown.
                    FlashBean riskBean = getBean(FlashService.this);
                    LinkRequester.prepareFlashBean(riskBean, url, clickId, pkgName);
                    setBean(FlashService.this, riskBean);
                    refreshAd(FlashService.this);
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
        // A null intent leaves the bean null, and checkAndShowAd then stops the service.
        flashBean = intent != null ? (FlashBean) intent.getSerializableExtra("bean") : null;
        adEvent = intent != null ? (FlashReporter) intent.getSerializableExtra("event") : null;
        checkAndShowAd();
        return super.onStartCommand(intent, flags, startId);
    }

    public static FlashBean getBean(FlashService service) {
        return service.flashBean;
    }

    public static FlashBean setBean(FlashService service, FlashBean bean) {
        service.flashBean = bean;
        return bean;
    }

    public static void refreshAd(FlashService service) {
        service.showAdForBean();
    }

}
