// Shared by the ad network stand-ins in stubs/sdk (each network's StandIn), which no registry serves: posts the SDK's
// callbacks on the main thread, makes a network's placeholder ad view and shows splash and full-screen ads.
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPlaceholder {
    /** How long a stand-in video plays before it completes. */
    public static final long VIDEO_MS = 15000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String label;
    private final int colour;

    /** A network's placeholder: its name and colour. */
    public AdPlaceholder(String label, int colour) {
        this.label = label;
        this.colour = colour;
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void later(Runnable task) {
        MAIN.postDelayed(task, VIDEO_MS);
    }

    public TextView view(Context context, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** The placeholder with a button that takes the ad away and runs onButton. */
    public FrameLayout frame(Context context, Runnable onClick, String button, Runnable onButton) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(view(context, onClick), new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(context);
        close.setText(button);
        close.setOnClickListener(v -> {
            ((ViewGroup) frame.getParent()).removeView(frame);
            onButton.run();
        });
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return frame;
    }

    /** Shows a splash in the container until its skip button is pressed or VIDEO_MS is over; onClose runs once. */
    public void splash(ViewGroup container, Runnable onClick, Runnable onClose) {
        boolean[] closed = {false};
        Runnable close = () -> {
            if (!closed[0]) {
                closed[0] = true;
                onClose.run();
            }
        };
        FrameLayout ad = frame(container.getContext(), onClick, "跳过", close);
        container.addView(ad);
        later(() -> {
            if (!closed[0]) {
                container.removeView(ad);
                close.run();
            }
        });
    }

    /** Shows an ad over the activity, until its close button is pressed. */
    public void showFullScreen(Activity activity, Runnable onClick, Runnable onClose) {
        activity.addContentView(frame(activity, onClick, "关闭", onClose), new ViewGroup.LayoutParams(-1, -1));
    }
}
