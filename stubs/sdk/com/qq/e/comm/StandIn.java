// Stand-in of the GDT ad SDK (com.qq.e), which no registry serves: its ads are plain placeholder views.
// This helper posts the SDK's callbacks on the main thread, makes the placeholder and shows full-screen ads.
package com.qq.e.comm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public final class StandIn {
    /** How long a stand-in video plays before it completes. */
    public static final long VIDEO_MS = 15000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void later(Runnable task) {
        MAIN.postDelayed(task, VIDEO_MS);
    }

    /** The error a load ends in, or null when the SDK can serve an ad. */
    public static AdError loadError() {
        return GDTADManager.getInstance().appId == null ? new AdError(2001, "SDK not initialised") : null;
    }

    public static TextView view(Context context, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("GDT ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1E6FD9);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        return view;
    }

    /** The placeholder with a button that takes the ad away and runs onButton. */
    public static FrameLayout frame(Context context, Runnable onClick, String button, final Runnable onButton) {
        final FrameLayout frame = new FrameLayout(context);
        frame.addView(view(context, onClick), new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(context);
        close.setText(button);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) frame.getParent()).removeView(frame);
                onButton.run();
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return frame;
    }

    /** Shows an ad over the activity, until its close button is pressed. */
    public static void showFullScreen(Activity activity, Runnable onClick, Runnable onClose) {
        activity.addContentView(frame(activity, onClick, "关闭", onClose), new ViewGroup.LayoutParams(-1, -1));
    }
}
