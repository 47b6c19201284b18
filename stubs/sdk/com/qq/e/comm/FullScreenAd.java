// Stand-in of the GDT ad SDK (com.qq.e): what its interstitial and video ads share. A load ends in
// onLoaded or onFailed; show puts the placeholder over the activity and reports the exposure; the video
// completes after StandIn.VIDEO_MS unless the ad was closed first.
package com.qq.e.comm;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public abstract class FullScreenAd {
    private boolean loaded;
    private boolean open;

    protected void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                AdError error = StandIn.loadError();
                loaded = error == null;
                if (loaded) {
                    onLoaded();
                } else {
                    onFailed(error);
                }
            }
        });
    }

    protected void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        open = true;
        StandIn.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                onClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                open = false;
                onClosed();
            }
        });
        onShown();
        StandIn.later(new Runnable() {
            @Override
            public void run() {
                if (open) {
                    onCompleted();
                }
            }
        });
    }

    protected abstract void onLoaded();

    protected abstract void onFailed(AdError error);

    protected abstract void onShown();

    protected abstract void onClicked();

    protected abstract void onClosed();

    protected abstract void onCompleted();
}
