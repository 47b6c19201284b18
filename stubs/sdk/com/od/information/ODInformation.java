// Stand-in of the OpenDSP ad SDK (com.od): feed ads, one placeholder view each, shown once on screen and closed by
// their close button.
package com.od.information;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.od.StandIn;
import com.od.util.ODInformationListener;

import java.util.ArrayList;
import java.util.List;

public class ODInformation {
    private static final ODInformation INSTANCE = new ODInformation();

    public static ODInformation getInstance() {
        return INSTANCE;
    }

    /**
     * postId and relate are ignored in this stub, while the OpenDSP SDK requests the feed ads for
     * the given postId.
     */
    public void showInformation(final Activity activity, final int number, String postId, int relate,
                                final ODInformationListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                String error = StandIn.loadError();
                if (error != null) {
                    listener.onError("" + StandIn.LOAD_ERROR, error);
                    return;
                }
                List<View> views = new ArrayList<>();
                for (int i = 0; i < Math.max(number, 1); i++) {
                    views.add(feedView(activity, listener));
                }
                listener.loadSuccess(views);
            }
        });
    }

    private static View feedView(Activity activity, final ODInformationListener listener) {
        final FrameLayout view = new FrameLayout(activity) {
            private boolean shown;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!shown) {
                    shown = true;
                    listener.onShow(this);
                }
            }
        };
        view.addView(StandIn.frame(activity, new Runnable() {
            @Override
            public void run() {
                listener.onClick(view);
            }
        }, "关闭", new Runnable() {
            @Override
            public void run() {
                listener.onClose(view);
            }
        }));
        return view;
    }
}
