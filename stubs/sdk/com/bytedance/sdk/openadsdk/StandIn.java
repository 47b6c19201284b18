// Stand-in of the Pangle (Chuanshanjia) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: its ads are plain placeholder views.
// This helper posts the SDK's callbacks on the main thread, makes the placeholder and shows full-screen ads.
package com.bytedance.sdk.openadsdk;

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

public final class StandIn {
    /** How long a stand-in video plays before it completes. */
    public static final long VIDEO_MS = 15000;
    public static final int LOAD_ERROR = 40000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void later(Runnable task) {
        MAIN.postDelayed(task, VIDEO_MS);
    }

    /** Why a load fails, or null when the SDK can serve an ad; its code is LOAD_ERROR. */
    public static String loadError() {
        return TTAdSdk.appId == null ? "SDK not initialised" : null;
    }

    public static TextView view(Context context, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("穿山甲 ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF2E9E4F);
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
