// Stand-in of the OpenDSP ad SDK (com.od): what its full-screen and reward videos share. A load keeps the
// listener; showAd puts the placeholder over the activity; the video ends after StandIn.VIDEO_MS, and closing it
// before then skips it.
package com.od.reward;

import android.app.Activity;

import com.od.StandIn;
import com.od.util.ODVideoListener;

abstract class VideoAd {
    private ODVideoListener loaded;
    private boolean open;

    void load(final ODVideoListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onNo(StandIn.LOAD_ERROR, error);
                    return;
                }
                loaded = listener;
                listener.onLoad();
            }
        });
    }

    public void showAd(Activity activity) {
        final ODVideoListener listener = loaded;
        if (listener == null) {
            return;
        }
        loaded = null;
        open = true;
        StandIn.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (open) {
                    listener.onVideoSkip();
                }
                open = false;
                listener.onClose();
            }
        });
        listener.onShow();
        StandIn.later(new Runnable() {
            @Override
            public void run() {
                if (open) {
                    open = false;
                    listener.onVideoEnd();
                }
            }
        });
    }
}
