/*
 * Service that takes an AdvertModel and does one of three things. If the app is already installed,
 * it reports that. If there is no network, it asks the user through DialogActivity. Otherwise it
 * starts a download through DownloadManager. Subclasses read their data from the start intent,
 * call showAd and set toastEnabled.
 */
package com.calsator.libs.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.calsator.libs.QYSdk;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.ui.dialog.DialogActivity;

import ad.download.DownloadManager;
import advert.tracking.DownloadStatusReporter;
import app.util.DownloadRecordManager;
import ad.sdk.core.util.NetworkUtils;
import app.util.PackageUtils;

/**
 * 可下载基础服务。
 */
public class AdBaseService extends Service {

    public Context context;
    public DownloadRecordManager adRecord;
    public boolean toastEnabled;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // showAd runs on this context, so it must be called after onCreate.
        context = this;
        adRecord = DownloadRecordManager.getInstance(QYSdk.getAppContext());
    }

    public void showAd(AdvertModel advertModel) {
        if (advertModel == null) {
            return;
        }
        // An installed package is reported, its download record is removed, and nothing is shown
        // or downloaded.
        if (PackageUtils.isPackageInstalled(context, advertModel.appPackageName)) {
            DownloadStatusReporter.reportInstalled(advertModel);
            adRecord.remove(advertModel.appPackageName);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Intent intent = new Intent(context, DialogActivity.class);
            intent.putExtra("bean", advertModel);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            DownloadManager.getInstance().startDownloadWithNotice(advertModel, toastEnabled);
        }
    }

}
