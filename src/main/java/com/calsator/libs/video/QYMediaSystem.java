/*
 * Drives a MediaPlayer for one QYVideoView, starting when the view's texture first gets a surface.
 * prepare builds a fresh player on that texture and the view's current URL. Every MediaPlayer
 * callback is passed straight to the matching method of the view, which decides what happens next.
 * The SurfaceTexture is kept across texture views so a new view can show the same playback, while
 * release frees only the player and the Surface wrapping the texture.
 */
package com.calsator.libs.video;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

/**
 * QYVideoView's player on Android's MediaPlayer.
 */
public class QYMediaSystem extends QYMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    public MediaPlayer mediaPlayer;
    /**
     * The first texture handed over; never cleared here, so later texture views reuse it.
     */
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public QYMediaSystem(QYVideoView videoView) {
        super(videoView);
    }

    public void prepare() {
        // Drops any earlier player and Surface first, so preparing twice never leaves two players.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // Any failure in setting the source, the surface or the async prepare becomes an onError
        // on the view with MEDIA_ERROR_UNKNOWN and extra 0.
        try {
            mediaPlayer.setDataSource(videoView.getContext(), Uri.parse(String.valueOf(videoView.jzDataSource.getCurrentUrl())));
            surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
            // Returns at once; the view learns of readiness later through onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            videoView.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        // Positions are long here but MediaPlayer takes int milliseconds, hence the cast.
        if (mediaPlayer != null) mediaPlayer.seekTo((int) time);
    }

    @Override
    public void release() {
        // Leaves surfaceTexture alone, so a later prepare can draw on the same texture.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // With no player, position and duration both read as 0.
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * The first surface starts the player; a new TextureView of the same player gets that surface back.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            prepare();
        } else {
            videoView.mTextureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the SurfaceTexture from being released with the view, which the
        // reuse in onSurfaceTextureAvailable relies on.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.onCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        videoView.setBufferProgress(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        videoView.onSeekComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        videoView.onError(what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        videoView.onInfo(what, extra);
        // Returning false leaves the info unhandled from MediaPlayer's side; the view is still
        // told.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoView.onVideoSizeChanged(width, height);
    }
}
