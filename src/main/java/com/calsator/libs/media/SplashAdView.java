/*
 * Loads a splash ad through ReportClient and builds its screen in code: a QYAdView with no close
 * button and a skip button that counts five seconds down. show() reports load success, adds the
 * views, tells the listener, reports exposure and starts the countdown. The countdown is driven by
 * the tick runnable posted on this view and guarded by the counting flag, and it stops for good
 * when it reaches zero, on skip, or when the ad is clicked. The owner must call pauseCountdown and
 * resumeCountdown as its screen pauses and resumes, and release when done.
 */
package com.calsator.libs.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.service.FlashService;
import com.calsator.libs.view.ClickscopeSkipView;
import com.calsator.libs.view.SimpleTickTextView;

import java.util.List;

import ad.sdk.core.config.SdkEffectConfig;
import advert.tracking.FlashReporter;
import app.netinfo.ReportClient;

/**
 * 开屏view: loads the splash ad of a QY slot, shows its image with a skip button that counts the seconds
 * down, and closes when they run out or on skip. A click downloads through FlashService or opens the
 * landing page.
 */
public class SplashAdView extends FrameLayout {

    public interface SplashListener {
        void onWindowVisibilityChanged();

        void onSuccess();

        void onError(int code, String description);

        void onClick(boolean openOtherActivity);

        void onClose();
    }

    /**
     * The countdown length and also the total passed to the tick view's progress.
     */
    public static final int SECONDS = 5;

    public String adType;
    public SplashListener listener;
    public FlashBean bean;
    public FlashReporter reporter;
    public QYAdView adView;
    public SimpleTickTextView tickView;
    /**
     * Counts down from SECONDS and is never reset, so one view shows one countdown.
     */
    public int secondsLeft = SECONDS;
    /**
     * Guards against posting tick twice, which would make the seconds run twice as fast.
     */
    public boolean counting;

    /**
     * Runs once a second: starting from 5, the fifth run takes secondsLeft to 0, stops reposting,
     * reports the countdown's end and closes the ad.
     */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            tickView.advanceProgress(SECONDS);
            tickView.setText("跳过 " + secondsLeft);
            if (secondsLeft > 0) {
                postDelayed(this, 1000);
            } else {
                counting = false;
                reporter.reportCountdownEnd(bean);
                listener.onClose();
            }
        }
    };

    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * Stores the listener before the request so both callbacks can reach it; the effect config is
     * attached to the bean before it is shown.
     */
    public void loadAd(String id, String key, List<SdkEffectConfig> sdkEffectConfig, SplashListener splashListener) {
        this.listener = splashListener;
        ReportClient.getInstance().requestAd(id, key, new ReportClient.AdCallback() {
            @Override
            public void onAdLoaded(FlashBean flashBean) {
                flashBean.sdkEffectConfig = sdkEffectConfig;
                show(flashBean);
            }

            @Override
            public void onAdError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    public final void show(FlashBean flashBean) {
        bean = flashBean;
        // A new reporter is made for each shown ad and shared with the QYAdView and the skip
        // button.
        reporter = new FlashReporter(1);
        reporter.reportLoadSuccess(bean);
        // Downloads go through FlashService; false means no close button, since the skip button
        // closes the ad.
        adView = new QYAdView(getContext(), bean, reporter, FlashService.class, false, new QYAdView.AdViewListener() {
            @Override
            public void onAdClick(boolean openedPage) {
                // The countdown stops on a click so the ad does not close itself while the user is
                // on the landing page.
                pauseCountdown();
                listener.onClick(openedPage);
            }

            @Override
            public void onAdClose() {
            }
        });
        addView(adView);
        ClickscopeSkipView skipView = new ClickscopeSkipView(getContext());
        tickView = new SimpleTickTextView(getContext());
        tickView.setTextColor(Color.WHITE);
        tickView.setText("跳过 " + secondsLeft);
        // the countdown's ring is as wide as the view: a square that holds the text keeps both whole
        int side = (int) (48 * getResources().getDisplayMetrics().density);
        tickView.setGravity(Gravity.CENTER);
        tickView.setTextSize(12);
        skipView.addView(tickView, new LinearLayout.LayoutParams(side, side));
        skipView.setClickListener(new ClickscopeSkipView.ClickListener() {
            @Override
            public void onClickResult(boolean isClick) {
                // The countdown stops in both branches; after a click it stays stopped until
                // resumeCountdown is called.
                pauseCountdown();
                if (isClick) {
                    // outside the skip button's click range: a click on the ad
                    adView.click();
                } else {
                    reporter.reportClose(bean);
                    listener.onClose();
                }
            }
        });
        addView(skipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The listener learns of success before exposure is reported and before the countdown
        // starts.
        listener.onSuccess();
        reporter.reportExposure(bean);
        resumeCountdown();
    }

    /**
     * Stops the countdown (the app's screen paused, or the ad was clicked).
     */
    public void pauseCountdown() {
        counting = false;
        removeCallbacks(tick);
    }

    /**
     * Goes on counting down while seconds are left.
     */
    public void resumeCountdown() {
        // Does nothing before show() has set the bean, while a tick is already pending, or once
        // the countdown has reached zero, so it is safe to call on every resume.
        if (bean != null && !counting && secondsLeft > 0) {
            counting = true;
            postDelayed(tick, 1000);
        }
    }

    /**
     * Stops the countdown and drops the ad and skip views; the listener and bean stay set.
     */
    public void release() {
        pauseCountdown();
        removeAllViews();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The listener is set only in loadAd, so visibility changes before that are not forwarded;
        // no visibility value is passed on.
        if (listener != null) {
            listener.onWindowVisibilityChanged();
        }
    }
}
