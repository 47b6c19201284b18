// Stand-in of the GDT ad SDK (com.qq.e): one unified video ad. Its container is exposed once on screen and
// reports clicks; its media view shows the placeholder and plays for StandIn.VIDEO_MS.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandIn;

import java.util.List;

public class NativeUnifiedADData {
    private NativeADEventListener listener;

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * clickViews, creativeViews and logoParams are ignored here, so clicks on the bound views
     * never reach onADClicked, while the real SDK registers those views and places its logo.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews, List<View> creativeViews) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (listener != null) listener.onADExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, final NativeADMediaListener mediaListener) {
        mediaView.addView(StandIn.view(mediaView.getContext(), new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onADClicked();
            }
        }), new ViewGroup.LayoutParams(-1, -1));
        mediaListener.onVideoInit();
        mediaListener.onVideoLoaded((int) (StandIn.VIDEO_MS / 1000));
        mediaListener.onVideoReady();
        mediaListener.onVideoStart();
        StandIn.later(new Runnable() {
            @Override
            public void run() {
                mediaListener.onVideoCompleted();
            }
        });
    }
}
