// Shared by the ad network stand-ins in stubs/sdk (Pangle, Kuaishou, Sigmob and its older package), which no registry
// serves: what their interstitial, full-screen and reward videos share. show puts the network's placeholder over the
// activity; the video completes after AdPlaceholder.VIDEO_MS, and closing it before then skips it.
package standin;

import android.app.Activity;

public abstract class FullScreenAd {
    private final AdPlaceholder ad;
    private boolean open;
    protected boolean complete;

    protected FullScreenAd(AdPlaceholder ad) {
        this.ad = ad;
    }

    protected void show(Activity activity) {
        if (open) {
            return;
        }
        open = true;
        ad.showFullScreen(activity, new Runnable() {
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
        AdPlaceholder.later(new Runnable() {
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
