// Stand-in of the Sigmob ad SDK under its older package (com.wind.windad): what its interstitial and reward videos share.
// show puts the placeholder over the activity; the video completes after StandIn.VIDEO_MS, and closing it
// before then skips it.
package com.wind.windad;

import android.app.Activity;

public abstract class FullScreenAd {
    private boolean open;
    protected boolean complete;

    protected void show(Activity activity) {
        if (open) {
            return;
        }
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
                if (!complete) {
                    onSkipped();
                }
                onClosed();
            }
        });
        onShown();
        StandIn.later(new Runnable() {
            @Override
            public void run() {
                if (open) {
                    complete = true;
                    onCompleted();
                }
            }
        });
    }

    protected abstract void onShown();

    protected abstract void onClicked();

    protected abstract void onSkipped();

    protected abstract void onClosed();

    protected abstract void onCompleted();
}
