/*
 * Implements an embeddable Android video player view that inflates a cover image, start button,
 * progress bar and video container, and drives a pluggable media interface created by reflection.
 * One player at a time is held in the static CURRENT_JZVD; starting a video resets whichever
 * player held that slot, and the static back-press, pause, resume and audio-focus helpers act on
 * it. Playback moves through integer states set by the onState methods, each updating control
 * visibility, while media callbacks (onPrepared, onInfo, onCompletion, onError) advance the state.
 * A 200 ms timer reports percentage progress to an OnVideoCallbackListener, and fullscreen moves
 * this view into the window decor view while a clone holds its old slot.
 */
package com.calsator.libs.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.libs.R;

import app.ads.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class QYVideoView extends FrameLayout implements View.OnClickListener {
    /**
     * The player currently bound to playback; setCurrentJzvd resets the previous holder before
     * replacing it, and releaseAllVideos or clearFloatScreen set it back to null.
     */
    public static QYVideoView CURRENT_JZVD;
    private static final String TAG = QYVideoView.class.getSimpleName();
    //State
    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARING_CHANGE_URL = 2;
    public static final int STATE_PREPARING_PLAYING = 3;
    public static final int STATE_PREPARED = 4;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSE = 6;
    public static final int STATE_AUTO_COMPLETE = 7;
    public static final int STATE_ERROR = 8;
    //Screen
    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;
    public static final int SCREEN_TINY = 2;
    public static final int VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT = 1;
    public static final int VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP = 2;
    public static final int VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL = 3;
    public static boolean SAVE_PROGRESS = false;
    public static boolean TOOL_BAR_EXIST = true;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;//用于设置全屏的旋转方向
    public static int VIDEO_IMAGE_DISPLAY_TYPE = 0;
    /**
     * Parent layouts of players moved to fullscreen; gotoFullscreen appends the parent, and the
     * return paths read the last entry to restore the view into its old slot.
     */
    public static LinkedList<ViewGroup> CONTAINER_LIST = new LinkedList<>();
    /**
     * State recorded by goOnPlayOnPause so goOnPlayOnResume can tell a player the user had paused
     * from one paused only by the lifecycle; 0 means nothing recorded.
     */
    public static int ON_PLAY_PAUSE_TMP_STATE = 0;
    /**
     * State saved when buffering starts and restored when it ends; -1 means no buffering is in
     * progress.
     */
    public static int backUpBufferState = -1;
    /**
     * Shared by every player, so requestAudioFocus in startVideo and abandonAudioFocus in reset
     * refer to the same listener object.
     */
    private static AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Permanent loss stops and resets the current player entirely.
                    releaseAllVideos();
                    Log.d(TAG, "AUDIOFOCUS_LOSS [" + this.hashCode() + "]");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    try {
                        if (CURRENT_JZVD != null && CURRENT_JZVD.state == QYVideoView.STATE_PLAYING) {
                            // Clicking the start button goes through clickStart, whose playing
                            // branch pauses the media and moves to the pause state.
                            CURRENT_JZVD.mIvStart.performClick();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT [" + this.hashCode() + "]");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
            }

        }
    };
    /**
     * Timestamps of the last fullscreen exit and entry; the public setUp ignores calls arriving
     * within 200 ms of either.
     */
    public long gobakFullscreenTime = 0;
    public long gotoFullscreenTime = 0;
    public QYDataSource jzDataSource;
    public int state = STATE_IDLE;
    public int screen = -1;
    public QYMediaInterface mediaInterface;
    public ViewGroup.LayoutParams blockLayoutParams;
    public Class mediaInterfaceClass;
    public Timer UPDATE_PROGRESS_TIMER;
    public ProgressTimerTask mProgressTimerTask;
    /**
     * Position applied once by onStatePlaying on the first play after preparation, then cleared to
     * 0.
     */
    public long seekToInAdvance = 0;
    /**
     * blockWidth, blockHeight, blockIndex and blockLayoutParams snapshot this view's slot in its
     * parent before fullscreen, so the clone and the later restore fit the same place.
     */
    public int blockWidth;
    public int blockHeight;
    /**
     * Set by startPreloading so onPrepared stops after preparation instead of starting playback.
     */
    public boolean preloading = false;
    public int blockIndex;
    public AudioManager mAudioManager;
    public QYTextureView mTextureView;
    public int videoRotation = 0;
    public boolean videoSizeReported;
    private Context mContext;
    private ProgressBar mProgressBar;
    private ImageView mIvConver;//视频封面
    private FrameLayout mVideoContainer;//视频承载布局
    private ImageView mIvStart;//播放按钮
    private OnVideoCallbackListener mListener;
    /**
     * Highest progress percentage already reported; -1 lets the first tick, even at 0%, be
     * reported.
     */
    private int mCurrentPlayProgress = -1;

    /**
     * Skips initView, so no layout is inflated and the child view fields stay null; cloneAJzvd
     * looks up only this constructor.
     */
    public QYVideoView(@NonNull Context context) {
        super(context);
    }

    public QYVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public QYVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 初始化View视图
     */
    private void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        inflate(context, R.layout.qys_my_video_view, this);
        mProgressBar = findViewById(R.id.v_progress);
        mIvConver = findViewById(R.id.iv_conver);
        mVideoContainer = findViewById(R.id.video_container);
        mIvStart = findViewById(R.id.bn_start);
        // The start button stays hidden until a state change makes it visible; both it and the
        // container route clicks to onClick.
        mIvStart.setVisibility(GONE);
        mIvStart.setOnClickListener(this);
        mVideoContainer.setOnClickListener(this);
        state = STATE_IDLE;
    }

    /**
     * With a saved parent layout the player returns there; without one, a player not in normal
     * screen is removed from the decor view and released. Returns true when the back press was
     * consumed.
     */
    public static boolean backPress() {
        Log.i(TAG, "backPress");
        if (CONTAINER_LIST.size() != 0 && (CURRENT_JZVD != null))
        {
            CURRENT_JZVD.gotoNormalScreen();
            return true;
        } else if (CONTAINER_LIST.size() == 0 && (CURRENT_JZVD != null && CURRENT_JZVD.screen != QYVideoView.SCREEN_NORMAL)) {
            CURRENT_JZVD.clearFloatScreen();
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        Log.d(TAG, "releaseAllVideos");
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    /**
     * Resetting the previous holder first means one player plays at a time; if the same player is
     * passed in, it resets itself.
     */
    public static void setCurrentJzvd(QYVideoView jzvd) {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = jzvd;
    }

    /**
     * Lifecycle pause hook. Finished, idle or failed players are released; a preparing player is
     * reset (which sets normal state) and then forced back to preparing so resume restarts it; any
     * other state is saved and paused.
     */
    public static void goOnPlayOnPause() {
        if (CURRENT_JZVD != null) {
            QYVideoView jzvd = CURRENT_JZVD;
            if (jzvd.state == STATE_AUTO_COMPLETE || jzvd.state == STATE_NORMAL || jzvd.state == STATE_ERROR) {
                releaseAllVideos();
            } else if (jzvd.state == STATE_PREPARING) {
                setCurrentJzvd(jzvd);
                QYVideoView.CURRENT_JZVD.state = STATE_PREPARING;
            } else {
                ON_PLAY_PAUSE_TMP_STATE = jzvd.state;
                jzvd.onStatePause();
                QYVideoView.CURRENT_JZVD.mediaInterface.pause();
            }
        }
    }

    /**
     * Lifecycle resume hook. A player paused by the user stays paused, one paused by
     * goOnPlayOnPause resumes; a preparing player starts over, and fullscreen hides the system
     * bars again.
     */
    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null) {
            QYVideoView jzvd = CURRENT_JZVD;
            if (jzvd.state == STATE_PAUSE) {
                if (ON_PLAY_PAUSE_TMP_STATE == STATE_PAUSE) {
                    jzvd.onStatePause();
                    QYVideoView.CURRENT_JZVD.mediaInterface.pause();
                } else {
                    jzvd.onStatePlaying();
                    QYVideoView.CURRENT_JZVD.mediaInterface.start();
                }
                ON_PLAY_PAUSE_TMP_STATE = 0;
            } else if (jzvd.state == STATE_PREPARING) {
                jzvd.startVideo();
            }
            if (QYVideoView.CURRENT_JZVD.screen == QYVideoView.SCREEN_FULLSCREEN) {
                QYUtils.hideStatusBar(QYVideoView.CURRENT_JZVD.mContext);
                QYUtils.hideSystemUI(QYVideoView.CURRENT_JZVD.mContext);
            }
        }
    }

    /**
     * Each call builds a new texture view; the media interface is its surface listener, so it
     * receives the drawing surface once the view is attached.
     */
    private void addTextureView() {
        if (mTextureView != null) {
            mVideoContainer.removeView(mTextureView);
        }
        mTextureView = new QYTextureView(getContext().getApplicationContext());
        mTextureView.setSurfaceTextureListener(mediaInterface);
        LayoutParams layoutParams =
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);
        mVideoContainer.addView(mTextureView, layoutParams);
    }

    /**
     * 切换视频全屏
     */
    private void gotoFullscreen() {
        gotoFullscreenTime = System.currentTimeMillis();
        ViewGroup vg = (ViewGroup) getParent();
        // The context is taken from the parent so the activity can be found through
        // scanForActivity.
        mContext = vg.getContext();
        blockLayoutParams = getLayoutParams();
        blockIndex = vg.indexOfChild(this);
        blockWidth = getWidth();
        blockHeight = getHeight();
        vg.removeView(this);
        cloneAJzvd(vg);
        CONTAINER_LIST.add(vg);
        try {
            ((ViewGroup) QYUtils.scanForActivity(mContext).getWindow().getDecorView())
                    .addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setScreenFullscreen();
        QYUtils.hideStatusBar(mContext);
        QYUtils.setRequestedOrientation(mContext, FULLSCREEN_ORIENTATION);
        QYUtils.hideSystemUI(mContext);
    }

    /**
     * Builds a placeholder of the same runtime class, with the same id, minimum size and layout
     * params, set up on a copy of the data source; any failure is only printed.
     */
    private void cloneAJzvd(ViewGroup vg) {
        try {
            Constructor<QYVideoView> constructor = (Constructor<QYVideoView>) QYVideoView.this.getClass().getConstructor(Context.class);
            QYVideoView jzvd = constructor.newInstance(getContext());
            jzvd.setId(QYVideoView.this.getId());
            jzvd.setMinimumWidth(blockWidth);
            jzvd.setMinimumHeight(blockHeight);
            vg.addView(jzvd, blockIndex, blockLayoutParams);
            jzvd.setUp(jzDataSource.cloneMe(), SCREEN_NORMAL, mediaInterfaceClass);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全屏退出
     */
    private void gotoNormalCompletion() {
        gobakFullscreenTime = System.currentTimeMillis();
        try {
            ((ViewGroup) QYUtils.scanForActivity(mContext).getWindow().getDecorView()).removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVideoContainer.removeView(mTextureView);
        // The clone sits at blockIndex, so it is removed before this view is reinserted at that
        // index with its saved layout params.
        CONTAINER_LIST.getLast().removeViewAt(blockIndex);
        CONTAINER_LIST.getLast().addView(this, blockIndex, blockLayoutParams);
        CONTAINER_LIST.pop();
        setScreenNormal();
        QYUtils.showStatusBar(mContext);
        QYUtils.setRequestedOrientation(mContext, NORMAL_ORIENTATION);
        QYUtils.showSystemUI(mContext);
    }

    /**
     * 切换为原播放器
     */
    private void gotoNormalScreen() {
        gobakFullscreenTime = System.currentTimeMillis();
        try {
            ((ViewGroup) QYUtils.scanForActivity(mContext).getWindow().getDecorView()).removeView(this);
        } catch (Exception e) {
        }
        CONTAINER_LIST.getLast().removeViewAt(blockIndex);
        CONTAINER_LIST.getLast().addView(this, blockIndex, blockLayoutParams);
        CONTAINER_LIST.pop();
        setScreenNormal();
        QYUtils.showStatusBar(mContext);
        QYUtils.setRequestedOrientation(mContext, NORMAL_ORIENTATION);
        QYUtils.showSystemUI(mContext);
    }

    /**
     * 关闭浮窗回复初始状态
     */
    private void clearFloatScreen() {
        QYUtils.showStatusBar(getContext());
        QYUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
        QYUtils.showSystemUI(getContext());
        try {
            ((ViewGroup) QYUtils.scanForActivity(getContext()).getWindow().getDecorView()).removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mediaInterface != null) mediaInterface.release();
        CURRENT_JZVD = null;
    }

    /**
     * Moving to normal state releases any media interface left from a previous source before the
     * new class is recorded; startVideo later instantiates that class.
     */
    private void setUp(QYDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        this.jzDataSource = jzDataSource;
        this.screen = screen;
        onStateNormal();
        this.mediaInterfaceClass = mediaInterfaceClass;
    }

    /**
     * Returns 0 outside playing, paused and buffering states, and also when the media interface
     * throws IllegalStateException.
     */
    private long getCurrentPositionWhenPlaying() {
        long position = 0;
        if (state == STATE_PLAYING ||
                state == STATE_PAUSE ||
                state == STATE_PREPARING_PLAYING) {
            try {
                position = mediaInterface.getCurrentPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return position;
            }
        }
        return position;
    }

    private long getDuration() {
        long duration = 0;
        try {
            duration = mediaInterface.getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return duration;
        }
        return duration;
    }

    private void resetCurrentProgress() {
        mCurrentPlayProgress = -1;
    }

    /**
     * Each changeUiTo method sets start button, progress bar and cover visibility in that order,
     * and only acts in normal or fullscreen screens.
     */
    private void changeUiToNormal() {
        if (screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN) {
            setAllControlsVisiblity(VISIBLE, GONE, VISIBLE);
            updateStartImage();
        }
    }

    private void changeUiToPreparing() {
        if (screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN) {
            setAllControlsVisiblity(INVISIBLE, VISIBLE, VISIBLE);
            updateStartImage();
        }
    }

    private void changeUiToPreparingChangeUrl() {
        if (screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN) {
            setAllControlsVisiblity(INVISIBLE, VISIBLE, INVISIBLE);
            updateStartImage();
        }
    }

    private void changeUiToPlayingClear() {
        if (screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN) {
            setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE);
        }
    }

    private void changeUiToPauseShow() {
        if (screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN) {
            setAllControlsVisiblity(VISIBLE, INVISIBLE, INVISIBLE);
            updateStartImage();
        }
    }

    private void changeUiToComplete() {
        if (screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN) {
            setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE);
            updateStartImage();
        }
    }

    private void changeUiToError() {
        if (screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN) {
            setAllControlsVisiblity(VISIBLE, INVISIBLE, INVISIBLE);
            updateStartImage();
        }
    }

    /**
     * Completion, error and normal all stop the progress timer and rewind the reported percentage
     * so the next playback reports from the start.
     */
    private void onStateAutoComplete() {
        Log.i(TAG, "onStateAutoComplete  [" + this.hashCode() + "] ");
        state = STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        changeUiToComplete();
        resetCurrentProgress();
    }

    private void onStateError() {
        Log.i(TAG, "onStateError  [" + this.hashCode() + "] ");
        state = STATE_ERROR;
        cancelProgressTimer();
        changeUiToError();
        resetCurrentProgress();
    }

    private void onStateNormal() {
        Log.i(TAG, "onStateNormal  [" + this.hashCode() + "] ");
        state = STATE_NORMAL;
        cancelProgressTimer();
        if (mediaInterface != null) mediaInterface.release();
        changeUiToNormal();
        resetCurrentProgress();
    }

    /**
     * The timer keeps running while paused; ProgressTimerTask still polls in this state, but
     * unchanged percentages are not reported again.
     */
    private void onStatePause() {
        Log.i(TAG, "onStatePause  [" + this.hashCode() + "] ");
        state = STATE_PAUSE;
        startProgressTimer();
        changeUiToPauseShow();
        if (mListener != null) {
            mListener.onPause();
        }
    }

    /**
     * Entering from PREPARED means first playback: a pending seekToInAdvance wins, otherwise the
     * position saved by reset for this URL is restored when non-zero.
     */
    private void onStatePlaying() {
        Log.i(TAG, "onStatePlaying  [" + this.hashCode() + "] ");
        if (mListener != null) {
            mListener.onStart();
        }
        if (state == STATE_PREPARED) {
            if (seekToInAdvance != 0) {
                mediaInterface.seekTo(seekToInAdvance);
                seekToInAdvance = 0;
            } else {
                long position = QYUtils.getSavedProgress(getContext(), jzDataSource.getCurrentUrl());
                if (position != 0) {
                    mediaInterface.seekTo(position);
                }
            }
        }
        state = STATE_PLAYING;
        startProgressTimer();
        changeUiToPlayingClear();
    }

    private void onProgress(int progress, int remainingSecond, int durationSecond) {
        if (mListener != null) {
            mListener.onProgress(progress, remainingSecond, durationSecond);
        }
    }

    private void onStatePreparing() {
        Log.i(TAG, "onStatePreparing  [" + this.hashCode() + "] ");
        state = STATE_PREPARING;
        resetProgressAndTime();
        changeUiToPreparing();
        resetCurrentProgress();
    }

    /**
     * Resets the current player and starts this one afresh; startVideo ends in the preparing
     * state, so the state set here does not survive.
     */
    private void onStatePreparingChangeUrl() {
        Log.i(TAG, "onStatePreparingChangeUrl  [" + this.hashCode() + "] ");
        state = STATE_PREPARING_CHANGE_URL;
        releaseAllVideos();
        startVideo();
        changeUiToPreparingChangeUrl();
    }

    private void onStatePreparingPlaying() {
        Log.i(TAG, "onStatePreparingPlaying  [" + this.hashCode() + "] ");
        state = STATE_PREPARING_PLAYING;
        changeUiToPreparingPlaying();
    }

    private void changeUiToPreparingPlaying() {
        if (screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN) {
            setAllControlsVisiblity(GONE, VISIBLE, GONE);
            updateStartImage();
        }
    }

    /**
     * Playing shows the pause icon, error hides the button and completion shows replay; other
     * states only swap in the play icon and keep the visibility set by the caller.
     */
    private void updateStartImage() {
        if (state == STATE_PLAYING) {
            mIvStart.setVisibility(VISIBLE);
            mIvStart.setImageResource(R.drawable.qys_jz_click_pause_selector);
        } else if (state == STATE_ERROR) {
            mIvStart.setVisibility(INVISIBLE);
        } else if (state == STATE_AUTO_COMPLETE) {
            mIvStart.setVisibility(VISIBLE);
            mIvStart.setImageResource(R.drawable.qys_jz_click_replay_selector);
        } else {
            mIvStart.setImageResource(R.drawable.qys_jz_click_play_selector);
        }
    }

    public void setBufferProgress(int bufferProgress) {
        Logger.debug(TAG, "onBufferingUpdate:" + bufferProgress + "=" + Thread.currentThread().getName());
    }

    private void resetProgressAndTime() {
    }

    private void setAllControlsVisiblity(int startButton, int progressBar, int cover) {
        mIvStart.setVisibility(startButton);
        mProgressBar.setVisibility(progressBar);
        mIvConver.setVisibility(cover);
    }

    private void cancelProgressTimer() {
        if (UPDATE_PROGRESS_TIMER != null) {
            UPDATE_PROGRESS_TIMER.cancel();
        }
        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
        }
    }

    /**
     * Cancels any previous timer first so only one task polls; the new task runs immediately and
     * then every 200 ms.
     */
    private void startProgressTimer() {
        Log.i(TAG, "startProgressTimer:  [" + this.hashCode() + "] ");
        cancelProgressTimer();
        UPDATE_PROGRESS_TIMER = new Timer();
        mProgressTimerTask = new ProgressTimerTask();
        UPDATE_PROGRESS_TIMER.schedule(mProgressTimerTask, 0, 200);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_container) {
            bnVideo();
        } else if (id == R.id.bn_start) {
            clickStart();

        }
    }

    /**
     * Does nothing but show a toast when no URL is set. Normal or completed states start a new
     * playback, playing pauses, paused resumes, and prepared starts the media and goes through
     * onStatePlaying so any pending seek is applied.
     */
    public void clickStart() {
        Log.i(TAG, "onClick start [" + this.hashCode() + "] ");
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.qys_no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        //控件点击状态
        if (state == STATE_NORMAL || state == STATE_AUTO_COMPLETE) {
            startVideo();
        } else if (state == STATE_PLAYING) {
            //创建了mediaplay 实例
            Log.d(TAG, "pauseVideo [" + this.hashCode() + "] ");
            mediaInterface.pause();
            onStatePause();
        } else if (state == STATE_PAUSE) {
            mediaInterface.start();
            onStatePlaying();
        } else if (state == STATE_PREPARED) {
            try {
                mediaInterface.start();
                setState(STATE_PLAYING);
            } catch (Exception e) {
                Logger.debug(TAG, "prepared=" + e.getMessage());
            }
        }
    }

    /**
     * 点击视频区域,播放中或播放完成时回调点击事件
     */
    private void bnVideo() {
        if (state == STATE_PLAYING ||
                state == STATE_AUTO_COMPLETE) {
            if (mListener != null) {
                mListener.onClick();
            }
        }
    }

    /**
     * Runs on the timer thread and posts the work to the view's UI thread, so listener callbacks
     * arrive on the main thread.
     */
    public class ProgressTimerTask extends TimerTask {

        private ProgressTimerTask() {
        }

        @Override
        public void run() {
            if (state == STATE_PLAYING || state == STATE_PAUSE || state == STATE_PREPARING_PLAYING) {

                QYVideoView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int position = (int) getCurrentPositionWhenPlaying();
                            int duration = (int) getDuration();
                            // 进度
                            int progress = Math.round(position * 100.0f / (duration == 0 ? 1 : duration));
                            // Only a higher percentage up to 100 is reported, so each value
                            // reaches the listener at most once and in rising order.
                            if (progress > mCurrentPlayProgress && progress <= 100) {
                                mCurrentPlayProgress = progress;
                                int durationSecond = duration / 1000;
                                int positionSecond = position / 1000;
                                onProgress(progress, durationSecond - positionSecond, durationSecond);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Calls within 200 ms of entering or leaving fullscreen are dropped, which keeps a view-moving
     * re-layout from resetting the player; otherwise the URL is wrapped with an empty title and
     * QYMediaSystem is used.
     */
    public void setUp(String url, OnVideoCallbackListener listener) {
        if (System.currentTimeMillis() - gobakFullscreenTime < 200) {
            return;
        }
        if (System.currentTimeMillis() - gotoFullscreenTime < 200) {
            return;
        }
        setUp(new QYDataSource(url, ""), SCREEN_NORMAL, QYMediaSystem.class);
        this.mListener = listener;
    }

    /**
     * PREPARED and IDLE have no case, so passing them changes nothing.
     */
    private void setState(int state) {
        switch (state) {
            case STATE_NORMAL:
                onStateNormal();
                break;
            case STATE_PREPARING:
                onStatePreparing();
                break;
            case STATE_PREPARING_CHANGE_URL:
                onStatePreparingChangeUrl();
                break;
            case STATE_PREPARING_PLAYING:
                onStatePreparingPlaying();
                break;
            case STATE_ERROR:
                onStateError();
                break;
            case STATE_PLAYING:
                onStatePlaying();
                break;
            case STATE_PAUSE:
                onStatePause();
                break;
            case STATE_AUTO_COMPLETE:
                onStateAutoComplete();
                break;
        }
    }

    public void startPreloading() {
        preloading = true;
        startVideo();
    }

    /**
     * The media class must have a public constructor taking QYVideoView; the texture view is added
     * after the interface exists so it can be set as surface listener. Transient audio focus is
     * requested and the screen kept on until reset or completion.
     */
    public void startVideo() {
        Log.d(TAG, "startVideo [" + this.hashCode() + "] ");
        setCurrentJzvd(this);
        try {
            Constructor<QYMediaInterface> constructor = mediaInterfaceClass.getConstructor(QYVideoView.class);
            this.mediaInterface = constructor.newInstance(this);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        addTextureView();

        mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        try {
            QYUtils.scanForActivity(getContext())
                    .getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onStatePreparing();
    }

    /**
     * 切换全屏,已全屏时退出全屏
     */
    public void setScreenFull() {
        Log.i(TAG, "onClick fullscreen [" + this.hashCode() + "] ");
        if (state == QYVideoView.STATE_AUTO_COMPLETE) return;
        if (screen == QYVideoView.SCREEN_FULLSCREEN) {
            if (CONTAINER_LIST.size() != 0) {
                gotoNormalScreen();
            } else {
                clearFloatScreen();
            }
        } else {
            Log.d(TAG, "toFullscreenActivity [" + this.hashCode() + "] ");
            gotoFullscreen();
        }
    }

    private void setScreenNormal() {
        screen = SCREEN_NORMAL;
    }

    private void setScreenTiny() {
        screen = SCREEN_TINY;
    }

    /**
     * 设置全屏状态
     */
    private void setScreenFullscreen() {
        screen = SCREEN_FULLSCREEN;
    }

    /**
     * Reports the size once per preparation, since onPrepared clears the flag; the flag is set
     * only when a listener exists.
     */
    private void onVideoSize(int w, int h) {
        if (!videoSizeReported) {
            if (mListener != null) {
                videoSizeReported = true;
                mListener.onVideoSize(w, h);
            }
        }
    }

    /**
     * After completion the saved position for the URL is set to 0 so the next play starts at the
     * beginning, and a fullscreen player goes back to its original slot or is removed from the
     * decor view.
     */
    public void onCompletion() {
        if (mListener != null) {
            mListener.onCompletion();
        }
        Runtime.getRuntime().gc();
        Log.i(TAG, "onAutoCompletion  [" + this.hashCode() + "] ");
        cancelProgressTimer();
        onStateAutoComplete();
        mediaInterface.release();
        /*释放屏幕*/
        try {
            QYUtils.scanForActivity(getContext())
                    .getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }

        QYUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), 0);
        if (screen == QYVideoView.SCREEN_FULLSCREEN) {
            if (CONTAINER_LIST.size() == 0) {
                clearFloatScreen();
            } else {
                gotoNormalCompletion();
            }
        }
    }

    /**
     * Sets PREPARED before anything else so the first onStatePlaying knows to apply seeks.
     */
    public void onPrepared() {
        Logger.debug(TAG, "onPrepared:" + Thread.currentThread().getName());
        mProgressBar.setVisibility(GONE);
        videoSizeReported = false;
        if (mListener != null) {
            mListener.onVideoloadSuccess();
        }
        state = STATE_PREPARED; //为了确定onStatePlaying/ 第一次准备结束,设置当前状态值
        if (!preloading) {
            mediaInterface.start();
            preloading = false;
            // Audio URLs, matched by a substring of the lowercased URL, go straight to the playing
            // state; video waits for the rendering-start info in onInfo.
            if (jzDataSource.getCurrentUrl().toString().toLowerCase().contains("mp3")
                    || jzDataSource.getCurrentUrl().toString().toLowerCase().contains("wma")
                    || jzDataSource.getCurrentUrl().toString().toLowerCase().contains("aac")
                    || jzDataSource.getCurrentUrl().toString().toLowerCase().contains("m4a")
                    || jzDataSource.getCurrentUrl().toString().toLowerCase().contains("wav")) {
                onStatePlaying();
            }
        } else {
            // Preloaded media stays prepared with the start button and cover shown; a click then
            // goes through the PREPARED branch of clickStart.
            mIvStart.setVisibility(VISIBLE);
            mIvConver.setVisibility(VISIBLE);
            preloading = false;
        }
    }

    public void onSeekComplete() {
        Logger.debug(TAG, "onSeekComplete");
    }

    public void onError(int what, int extra) {
        Log.e(TAG, "onError " + what + " - " + extra + " [" + this.hashCode() + "] ");
        // Errors with these listed code values are only logged and leave the state unchanged; any
        // other error moves to the error state, releases the media and notifies the listener with
        // a fixed message.
        if (what == 38 || extra == -38 || what == -38 || extra == 38 || extra == -19) {
        } else {
            onStateError();
            mediaInterface.release();
            if (mListener != null) {
                mListener.onError("播放异常");
            }
        }
    }

    public void onInfo(int what, int extra) {
        Logger.debug(TAG, "onInfo:" + what);
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START");
            // Rendering start turns a prepared, URL-changing or buffering player into a playing
            // one.
            if (state == QYVideoView.STATE_PREPARED
                    || state == QYVideoView.STATE_PREPARING_CHANGE_URL
                    || state == QYVideoView.STATE_PREPARING_PLAYING) {
                onStatePlaying();
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            Log.d(TAG, "MEDIA_INFO_BUFFERING_START");
            backUpBufferState = state;
            // Example: buffering while playing saves 5 and shows the progress bar; on buffering
            // end setState(5) runs onStatePlaying, which applies no seek because the state is no
            // longer PREPARED.
            setState(STATE_PREPARING_PLAYING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            Log.d(TAG, "MEDIA_INFO_BUFFERING_END");
            if (backUpBufferState != -1) {
                setState(backUpBufferState);
                backUpBufferState = -1;
            }
        }
    }

    public void onVideoSizeChanged(int mVideoWidth, int mVideoHeight) {
        Logger.debug(TAG, "onVideoSizeChanged:" + mVideoWidth + "=" + mVideoHeight);
        onVideoSize(mVideoWidth, mVideoHeight);
        if (mTextureView != null) {
            // A non-zero rotation is applied to the texture view before it is sized to the video.
            if (videoRotation != 0) {
                mTextureView.setRotation(videoRotation);
            }
            mTextureView.setVideoSize(mVideoWidth, mVideoHeight);
        }
    }

    public ImageView getConverView() {
        return mIvConver;
    }

    public void isOpenSound(boolean isOpenSound) {
        if (mediaInterface != null) {
            // Sets both channels to full volume or mute; does nothing before startVideo has
            // created an interface.
            mediaInterface.setVolume(isOpenSound ? 1.0f : 0, isOpenSound ? 1.0f : 0);
        }
    }


    /**
     * Stops and tears down this player: the position is saved per URL when playing or paused so
     * onStatePlaying can restore it later, the texture view is removed, audio focus is abandoned
     * and keep-screen-on is cleared.
     */
    private void reset() {
        Log.i(TAG, "reset  [" + this.hashCode() + "] ");
        if (state == QYVideoView.STATE_PLAYING || state == QYVideoView.STATE_PAUSE) {
            long position = getCurrentPositionWhenPlaying();
            QYUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), position);
        }
        cancelProgressTimer();
        onStateNormal();
        mVideoContainer.removeAllViews();
        AudioManager mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        try {
            QYUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mediaInterface != null) {
            mediaInterface.release();
        }
    }

    /**
     * Any exception, including a missing media interface, is reported as not playing.
     */
    public boolean isPlaying() {
        try {
            return mediaInterface.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Falls back to the view's own context when no application context is available.
     */
    private Context getApplicationContext() {
        Context context = this.getContext();
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
        }
        return context;
    }

}
