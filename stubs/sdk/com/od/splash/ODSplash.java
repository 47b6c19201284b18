// Stand-in of the OpenDSP ad SDK (com.od): a splash shows its placeholder in the container until its skip button
// is pressed or StandIn.VIDEO_MS is over.
package com.od.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.od.StandIn;
import com.od.util.ODListener;

public class ODSplash {
    private static final ODSplash INSTANCE = new ODSplash();

    public static ODSplash getInstance() {
        return INSTANCE;
    }

    public void showSplash(final Activity activity, final ViewGroup container, String id, final ODListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onNo(StandIn.LOAD_ERROR, error);
                    return;
                }
                StandIn.splash(container, new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                });
                listener.onShow();
            }
        });
    }
}
