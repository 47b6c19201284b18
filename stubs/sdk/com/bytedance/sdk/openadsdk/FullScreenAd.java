// Stand-in of the Pangle ad SDK (com.bytedance.sdk.openadsdk): what its full-screen and reward videos share.
// show puts the placeholder over the activity; the video completes after StandIn.VIDEO_MS, and closing it
// before then skips it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

abstract class FullScreenAd {
    private boolean open;
    private boolean complete;

    void show(Activity activity) {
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

    abstract void onShown();

    abstract void onClicked();

    abstract void onSkipped();

    abstract void onClosed();

    abstract void onCompleted();
}
