// Stand-in of the GDT ad SDK (com.qq.e): a template feed ad: the placeholder, exposed once it is on screen,
// closed by its close button.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

public class NativeExpressADView extends FrameLayout {
    private NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    /** What the ad shows: pattern 1 is an image, 2 a video. */
    public static class AdData {
        /**
         * This always gives 1 here, while the real SDK reports the loaded ad's actual pattern.
         */
        public int getAdPatternType() {
            return 1;
        }
    }

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener adListener) {
        super(context);
        this.listener = adListener;
        addView(StandIn.frame(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onADClicked(NativeExpressADView.this);
            }
        }, "关闭", new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onADClosed(NativeExpressADView.this);
            }
        }));
    }

    public AdData getBoundData() {
        return new AdData();
    }

    /**
     * The listener is ignored here, so no video callback ever arrives, unlike the real SDK.
     */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRenderSuccess(NativeExpressADView.this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && listener != null) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
