// Stand-in of the GDT ad SDK (com.qq.e): the banner view fills itself with the placeholder when loaded;
// its close button closes it.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    /**
     * posId is ignored here, while the real SDK loads the banner for that placement id.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                AdError error = StandIn.loadError();
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                addView(StandIn.frame(getContext(), new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClicked();
                    }
                }, "关闭", new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClosed();
                    }
                }));
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    /** Seconds between banner rotations; the stand-in has one ad, so nothing rotates. */
    public void setRefresh(int seconds) {
    }
}
