// Stand-in of the OpenDSP ad SDK (com.od): a banner shows its placeholder in the container until its close
// button is pressed.
package com.od.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.od.StandIn;
import com.od.util.ODListener;

public class ODBannerView {
    private static final ODBannerView INSTANCE = new ODBannerView();

    public static ODBannerView getInstance() {
        return INSTANCE;
    }

    /**
     * The slot id is ignored in this stub, while the OpenDSP SDK requests the banner for that
     * slot, so any id shows the same placeholder.
     */
    public void showBanner(final Activity activity, final ViewGroup container, String id, final ODListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onNo(StandIn.LOAD_ERROR, error);
                    return;
                }
                container.addView(StandIn.frame(activity, new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                }, "关闭", new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                }));
                listener.onShow();
            }
        });
    }
}
