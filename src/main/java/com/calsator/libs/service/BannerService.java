/*
 * Started service that takes the "bean" and "event" extras from its intent, builds an AdvertModel
 * from them and passes it to AdBaseService.showAd.
 */
package com.calsator.libs.service;

import android.content.Intent;

import advert.tracking.FlashReporter;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;

/**
 * 广告服务。
 */
public class BannerService extends AdBaseService {
    public FlashReporter adEvent;
    public FlashBean flashBean;
    public AdvertModel advertModel;

    public final void showAdForBean() {
        // A null intent or missing bean ends in stopSelf.
        if (flashBean == null) {
            stopSelf();
            return;
        }
        advertModel = flashBean.getAiScanAdModel(adEvent);
        showAd(advertModel);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        flashBean = intent != null ? (FlashBean) intent.getSerializableExtra("bean") : null;
        adEvent = intent != null ? (FlashReporter) intent.getSerializableExtra("event") : null;
        showAdForBean();
        return super.onStartCommand(intent, flags, startId);
    }

}
