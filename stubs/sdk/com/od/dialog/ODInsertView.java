// Stand-in of the OpenDSP ad SDK (com.od): an interstitial shows its placeholder over the activity as soon as it
// is loaded, until its close button is pressed.
package com.od.dialog;

import android.app.Activity;

import com.od.StandIn;
import com.od.util.ODListener;

public class ODInsertView {
    private static final ODInsertView INSTANCE = new ODInsertView();

    public static ODInsertView getInstance() {
        return INSTANCE;
    }

    public void showInsert(final Activity activity, String id, final ODListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onNo(StandIn.LOAD_ERROR, error);
                    return;
                }
                StandIn.showFullScreen(activity, new Runnable() {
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
