/*
 * Loads a video ad through ReportClient and launches AdMediaVideoActivity with the ad and its
 * reporter. It then turns the EventBus events that page posts into QYRewardVideoListener calls.
 * The object subscribes to EventBus in showAd and unsubscribes when a close event arrives, so it
 * receives events only while its page is up. The started and rewarded flags keep the ready and
 * reward callbacks to one each.
 */
package com.calsator.libs.opens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.open.QYRewardVideoListener;
import com.calsator.libs.ui.activity.AdMediaVideoActivity;
import com.calsator.libs.utils.ScreenOrientation;

import ad.config.AdError2;
import ad.sdk.core.event.ActionEvent;
import advert.tracking.FlashReporter;
import app.netinfo.ReportClient;
import app.util.StringUtils2;
import sdk.media.ads.event.MediaActionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 激励视频广告: loads the video ad of a QY slot, then plays it on the video ad page (AdMediaVideoActivity),
 * following the page's events: the start makes the ad ready, its end earns the reward, a deep link tried
 * is a click, and closing the landing page that follows the video closes the ad.
 */
public class MQYRewardVideoAd {

    public final Context context;
    public final String appId;
    public final String appKey;
    public final QYRewardVideoListener listener;
    public FlashBean bean;
    public FlashReporter reporter;
    /**
     * Neither flag is reset in this class, so ready and reward fire at most once for the life of
     * the object.
     */
    public boolean started;
    public boolean rewarded;

    /**
     * appName and the loader's extra are not needed to load the video; the page turns to landscape by
     * itself for a wide video, whatever the orientation asked.
     */
    public MQYRewardVideoAd(Context context, String appId, String appKey, String appName,
                            QYRewardVideoListener listener, String extra, ScreenOrientation orientation) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.listener = listener;
    }

    public void loadAd() {
        ReportClient.getInstance().requestAd(appId, appKey, new ReportClient.AdCallback() {
            @Override
            public void onAdLoaded(FlashBean flashBean) {
                // An ad without a video URL is turned into error -2 through the callback's own
                // onAdError. bean stays unset, so a later showAd reports error 3001.
                if (StringUtils2.isEmpty(flashBean.videoUrl)) {
                    onAdError(-2, AdError2.forCode(-2).getMessage());
                    return;
                }
                bean = flashBean;
                reporter = new FlashReporter(4);
                reporter.reportLoadSuccess(bean);
                listener.onAdSuccess();
            }

            @Override
            public void onAdError(int code, String message) {
                listener.onAdError(code, message);
            }
        });
    }

    public void showAd() {
        if (bean == null) {
            AdError2 error = AdError2.forCode(3001);
            listener.onAdError(error.getCode(), error.getMessage());
            return;
        }
        // EventBus rejects a second register of the same subscriber, so a repeated showAd checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = new Intent(context, AdMediaVideoActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("event", reporter);
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Delivered on the main thread, so every listener call here runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaAction(MediaActionEvent event) {
        if (event.action == 80001 && !started) {
            started = true;
            listener.onAdReady();
        } else if (event.action == 80002 && !rewarded) {
            rewarded = true;
            listener.onAdVideoCompletion();
            listener.onAdReward();
        } else if (event.action == 80003 || event.action == 80004) {
            listener.onAdClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAction(ActionEvent event) {
        // Only a close click ends the session. The object leaves EventBus before the host is told,
        // so later page events reach no one.
        if (event.closeClicked) {
            EventBus.getDefault().unregister(this);
            listener.onAdClose();
        }
    }
}
