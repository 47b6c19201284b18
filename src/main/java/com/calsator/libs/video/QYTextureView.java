/*
 * A TextureView that measures itself to the largest box with the video's aspect ratio that fits
 * what the parent allows. setVideoSize feeds it the video size and asks for a new layout.
 */
package com.calsator.libs.video;

import android.content.Context;
import android.view.TextureView;

/**
 * QYVideoView's surface: fits the video into the space it is given, keeping the video's aspect ratio.
 */
public class QYTextureView extends TextureView {

    public int videoWidth;
    public int videoHeight;

    public QYTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        // Asks for a new layout only when the size actually changes.
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // Until a video size is known, the size offered by the parent is taken as is.
        if (videoWidth > 0 && videoHeight > 0) {
            // Compares the two ratios by cross-multiplying. For example, a 1920x1080 video in
            // 1080x1920 gives 3686400 > 1166400, so the video is wider. The height then becomes
            // 1080*1080/1920 = 607, giving 1080x607.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
