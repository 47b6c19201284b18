/*
 * Abstract player contract for QYVideoView, covering playback control, position and volume. Each
 * implementation is tied to its view so it can report back, and it listens for the view's texture
 * surface.
 */
package com.calsator.libs.video;

import android.view.TextureView;

/**
 * The player behind a QYVideoView, made by the view with this constructor; it prepares once the view's
 * TextureView has its surface, and reports back to the view.
 */
public abstract class QYMediaInterface implements TextureView.SurfaceTextureListener {

    /**
     * Fixed at construction; subclasses report player events to it.
     */
    public final QYVideoView videoView;

    public QYMediaInterface(QYVideoView videoView) {
        this.videoView = videoView;
    }

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float leftVolume, float rightVolume);
}
