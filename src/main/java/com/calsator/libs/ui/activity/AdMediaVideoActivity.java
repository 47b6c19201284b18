/*
 * Plays a video ad full screen and reports each playback step to a tracker. onCreate sets the
 * layout and binds the views, then initData reads a FlashBean and FlashReporter from the launching
 * intent, registers on EventBus and starts the player with the anonymous callback. The callback
 * turns player events into tracker reports and MediaActionEvent codes. It keeps the last elapsed
 * second for begin and end times, and on completion opens a landing page and closes. Taps on the
 * video go to handleAdClick. Every touch down and up records its coordinates on the bean. Wide
 * videos lock the screen to landscape.
 */
package com.calsator.libs.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.service.MediaService;
import com.calsator.libs.video.OnVideoCallbackListener;
import com.calsator.libs.video.QYVideoView;

import sdk.media.ads.event.AdvertEvent;
import sdk.media.ads.event.MediaActionEvent;
import advert.action.LinkCallback;
import advert.action.LinkRequester;
import advert.tracking.FlashReporter;
import app.util.AdJumpUtils;
import app.util.DeviceUtils;
import app.ads.util.Logger;
import app.util.StringUtils2;

import image.load.api.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class AdMediaVideoActivity extends BlankActivity implements View.OnClickListener {
    public QYVideoView videoView;
    public TextView timeText;
    public ImageButton closeButton;
    public ImageButton soundButton;
    /**
     * Starts true, and toggleSound flips it before acting, so the first press mutes.
     */
    public boolean soundOn = true;
    /**
     * Set only in onConfigurationChanged; onVideoSize reads it to avoid locking again, and
     * onResume reads it to reapply full screen.
     */
    public boolean landscape;

    public FlashReporter adTracker;
    public FlashBean flashBean;
    /**
     * Used only for the 300 ms delayed full-screen switch.
     */
    public Handler handler = new Handler();

    //播放完成次数
    public int playCount;

    /**
     * Both are set to this activity in onCreate and are passed to the jump and system-UI helpers.
     */
    public Context context;
    public Activity activity;

    //视频控制
    public OnVideoCallbackListener videoCallback = new OnVideoCallbackListener() {
        //用于上报的视频时间点(秒)
        public int elapsedSeconds = 0;
        //是否属于暂停后播放情况
        public boolean paused = false;

        @Override
        public void onVideoSize(int width, int height) {
            Logger.debug("lwl", "media-video:onVideoSize");
            // Landscape is locked only when width exceeds height by more than 100: 1280x720 gives
            // 560 and locks, 800x720 gives 80 and does not, and portrait sizes give negative
            // values.
            if (width - height > 100 && !landscape) {
                lockLandscape();
            }
        }

        @Override
        public void onVideoloadSuccess() {
            Logger.debug("lwl", "media-video:onVideoloadSuccess");
        }

        @Override
        public void onStart() {
            Logger.debug("lwl", "media-video:onStart");
            // elapsedSeconds holds the value from the last progress callback. A value
            // above 1 means playback is resuming, so it is not reported as the first play.
            flashBean.my_video_begin_time = elapsedSeconds;
            if (flashBean.my_video_begin_time > 1) {
                flashBean.my_video_play_first = 0;
            } else {
                flashBean.my_video_play_first = 1;
            }
            adTracker.reportVideoStart(flashBean);
            //视频开始
            postEvent(80001);
            // playCount grows only in onCompletion, so a repeat is reported only after at least
            // two completions.
            if (playCount > 1) {
                adTracker.reportVideoRepeat(flashBean);
            }
            // paused is set by onPause and cleared only by onCompletion, so every start after a
            // pause within the same play reports a continue.
            if (paused) {
                adTracker.reportVideoContinue(flashBean);
            }
        }

        @Override
        public void onError(String desc) {
            Logger.debug("lwl", "media-video:onError=" + desc);
            adTracker.reportVideoLoadError(flashBean);
        }

        @Override
        public void onPause() {
            Logger.debug("lwl", "media-video:onPause");
            // The end time is kept as a string so it can be compared with videoDuration by equals;
            // the last flag is 1 only on an exact match such as "15" and "15".
            flashBean.my_video_end_time = "" + elapsedSeconds;
            if ((flashBean.my_video_end_time).equals(flashBean.videoDuration)) {
                flashBean.my_video_play_last = 1;
            } else {
                flashBean.my_video_play_last = 0;
            }
            paused = true;
            flashBean.my_video_type = 2;
            adTracker.reportVideoPause(flashBean);
        }


        @Override
        public void onCompletion() {
            Logger.debug("lwl", "media-video:onCompletion");
            flashBean.my_video_end_time = "" + elapsedSeconds;
            flashBean.my_video_play_last = 1;
            paused = false;
            adTracker.reportVideoEnd(flashBean);
            //视频结束
            postEvent(80002);
            playCount++;
            // May finish the activity if a landing address exists; otherwise playback stays on
            // screen.
            openLandingPage();
        }

        @Override
        public void onProgress(int progress, int remainingSecond, int durationSecond) {
            Logger.debug("lwl", "media-video:onProgress=" + progress);
            // Elapsed time comes from duration minus remaining: 30 and 12 give 18, which onStart,
            // onPause and onCompletion read later.
            elapsedSeconds = durationSecond - remainingSecond;
            adTracker.reportVideoProgress(flashBean, progress);
            // At 100 percent the countdown is hidden; otherwise it shows text such as "12s" only
            // while seconds remain.
            if (progress == 100) {
                timeText.setVisibility(View.GONE);
            } else {
                timeText.setVisibility(remainingSecond > 0 ? View.VISIBLE : View.GONE);
                timeText.setText(remainingSecond + "s");
            }
        }

        @Override
        public void onClick() {
            Logger.debug("lwl", "media-video:onClick");
            handleAdClick();
        }
    };

    //初始化View
    public final void initViews() {
        videoView = findViewById(R.id.view_video);
        timeText = findViewById(R.id.tv_time);
        closeButton = findViewById(R.id.bn_close);
        soundButton = findViewById(R.id.bn_sound);
        closeButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
    }

    //事件交互
    public final void postEvent(int action) {
        // Codes posted here are 80001 on start, 80002 on end, 80003 on deep-link success and 80004
        // on deep-link failure.
        EventBus.getDefault().post(new MediaActionEvent(action));
    }

    //获取坐标点
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // flashBean is null when initData finished early, so touches are then passed on without
        // recording.
        if (null != flashBean) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    flashBean.setCoordinateXY(event, true);
                    break;
                case MotionEvent.ACTION_UP:
                    flashBean.setCoordinateXY(event, false);
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    //打开网页
    public final void openWebAd(String url, boolean html) {
        Intent browseIntent = new Intent(AdMediaVideoActivity.this, WebAdActivity.class);
        browseIntent.putExtra("webUrl", url);
        // The type extra is added only for HTML content; a plain URL leaves it out.
        if (html) {
            browseIntent.putExtra("type", 1);
        }
        if (null != flashBean) {
            browseIntent.putExtra("bean", flashBean.getAiScanAdModel(adTracker));
        }
        // Exposure is reported before the web activity starts.
        adTracker.reportLandingExposure(flashBean);
        startActivity(browseIntent);
    }

    /**
     * 延迟切换全屏显示
     */
    public final void applyFullScreen(final boolean fullscreen) {
        // Each call posts a new runnable that applies the chosen system-UI mode after 300 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fullscreen) {
                    //横屏
                    DeviceUtils.hideStatusBar(activity);
                    DeviceUtils.enterImmersiveMode(activity);
                } else {
                    //竖屏
                    DeviceUtils.showStatusBar(activity);
                    DeviceUtils.restoreSystemUi(activity);
                }
            }
        }, 300);
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        Intent intent = getIntent();
        flashBean = (FlashBean) intent.getSerializableExtra("bean");
        adTracker = (FlashReporter) intent.getSerializableExtra("event");
        // The bean, the tracker and a video URL are all required; without them the activity
        // finishes before registering on EventBus or touching the player.
        if (null == flashBean || null == adTracker || StringUtils2.isEmpty(flashBean.videoUrl)) {
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        // The cover image is loaded before setUp and startVideo.
        ImageLoader.with(this).load(flashBean.videoConverUrl).into(videoView.getConverView());
        videoView.setUp(flashBean.videoUrl, videoCallback);
        videoView.startVideo();
        adTracker.reportVideoFullScreen(flashBean);
    }

    /**
     * 锁定横屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public final void lockLandscape() {
        AdMediaVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * 响应广告点击,执行跳转事件
     */
    public final void handleAdClick() {
        // When openSchemeFailed returns true, a non-empty deepLink is reported as failed. The ad then
        // falls back to the flash-link request or the normal jump, and the activity stays open.
        if (AdJumpUtils.openSchemeFailed(context, flashBean.deepLink)) {
            // A failure is reported only when a deep link was actually present.
            if (!StringUtils2.isEmpty(flashBean.deepLink)) {
                adTracker.reportDeeplinkFail(flashBean);
                postEvent(80004);
            }
            // A pending flash link is requested asynchronously; only onSuccess starts the service,
            // and onFailure leaves the click without any jump.
            if (LinkRequester.isPendingFlashLink(flashBean)) {
                LinkRequester.requestFlashLink(flashBean, new LinkCallback() {
                    @Override
                    public void onSuccess(String url, String clickId, String pkgName) {
                        // prepareFlashBean fills the link fields into flashBean itself.
                        LinkRequester.prepareFlashBean(flashBean, url, clickId, pkgName);
                        AdJumpUtils.startAdService(context, flashBean, adTracker, MediaService.class);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            } else {
                // Without a pending flash link, jumpToAd runs at once.
                AdJumpUtils.jumpToAd(context, flashBean, adTracker, MediaService.class);
            }
        } else {
            // When openSchemeFailed returns false, success is reported, the 80003 event is posted and
            // the activity closes.
            adTracker.reportDeeplinkSuccess(flashBean);
            postEvent(80003);
            finish();
        }
    }

    /**
     * 切换开关声音
     */
    public final void toggleSound() {
        soundOn = !soundOn;
        if (soundOn) {
            soundButton.setBackgroundResource(R.drawable.qys_ic_unmute);
            videoView.isOpenSound(true);
            adTracker.reportVideoUnmute(flashBean);
        } else {
            soundButton.setBackgroundResource(R.drawable.qys_ic_mute);
            videoView.isOpenSound(false);
            adTracker.reportVideoMute(flashBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdvertEvent(AdvertEvent event) {
        // adTracker is null when initData finished early, so events are ignored then.
        if (null == event || null == adTracker) {
            return;
        }
        switch (event.getAction()) {
            // Only action 5 is handled, marking the event's stage on the tracker; any other action
            // is ignored.
            case 5:
                adTracker.markStageReported(event.getStage());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The player's static back handling runs before the default back behaviour.
        QYVideoView.backPress();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bn_close) {
            // Closing reports nothing here; the report happens in onDestroy.
            finish();
        } else if (v.getId() == R.id.bn_sound) {
            toggleSound();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // The new orientation decides whether full screen is entered or the normal system UI is
        // restored.
        landscape = (config.orientation == Configuration.ORIENTATION_LANDSCAPE);
        applyFullScreen(landscape);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        activity = this;
        // The layout must be set before initViews binds the views, and initViews must run before
        // initData, which uses videoView.
        setContentView(R.layout.qys_activity_media_video);
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        // The player is paused and released first, then the final report is sent, then the bus
        // registration is dropped.
        QYVideoView.goOnPlayOnPause();
        QYVideoView.releaseAllVideos();
        // Skipped when initData finished early without a bean or tracker.
        if (null != adTracker && null != flashBean) {
            adTracker.reportNoop(flashBean);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        QYVideoView.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        QYVideoView.goOnPlayOnResume();
        // Full screen is reapplied on resume only in landscape, through the same 300 ms delay.
        if (landscape) {
            applyFullScreen(true);
        }
    }

    /**
     * 跳转网页
     */
    public final void openLandingPage() {
        if (null == flashBean) {
            return;
        }
        String address;
        boolean html;
        // An auto-landing ad with a non-empty ldp opens it as a URL; otherwise htmStr is opened as
        // HTML.
        if (flashBean.isAutoLanding && !StringUtils2.isEmpty(flashBean.ldp)) {
            address = flashBean.ldp;
            html = false;
        } else {
            if (StringUtils2.isEmpty(flashBean.htmStr)) {
                // With neither address the method returns without finishing, so the activity stays
                // open.
                return;
            }
            address = flashBean.htmStr;
            html = true;
        }
        openWebAd(address, html);
        // The activity closes right after the web activity is launched.
        finish();
    }
}
