// Stand-in of the GDT ad SDK (com.qq.e): one template feed ad (2.0): its placeholder view, exposed once
// on screen, closed by its close button.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

public class NativeExpressADData2 {
    private AdEventListener listener;
    private final FrameLayout view;

    NativeExpressADData2(Context context) {
        view = new FrameLayout(context) {
            private boolean exposed;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!exposed && listener != null) {
                    exposed = true;
                    listener.onExposed();
                }
            }
        };
        view.addView(StandIn.frame(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onClick();
            }
        }, "关闭", new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClosed();
            }
        }));
    }

    public View getAdView() {
        return view;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is ignored here, so no MediaEventListener callback ever arrives, unlike the
     * real SDK.
     */
    public void setMediaListener(MediaEventListener mediaListener) {
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRenderSuccess();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
