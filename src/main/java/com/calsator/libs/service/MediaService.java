/*
 * Started service that reads a FlashBean, a FlashReporter and a toast flag from its intent, then
 * shows the resulting AdvertModel through AdBaseService.showAd.
 */
package com.calsator.libs.service;

import android.content.Intent;

import advert.tracking.FlashReporter;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;

/**
 * 广告服务。
 */
public class MediaService extends AdBaseService {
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

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            flashBean = (FlashBean) intent.getSerializableExtra("bean");
            adEvent = (FlashReporter) intent.getSerializableExtra("event");
            // Read under the key "isToat" with a default of true; with a null intent the flag
            // keeps its earlier value, which is false on a new instance.
            toastEnabled = intent.getBooleanExtra("isToat",true);
        }
        showAdForBean();
        return super.onStartCommand(intent, flags, startId);
    }

}
