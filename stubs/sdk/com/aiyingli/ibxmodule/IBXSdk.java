// Stand-in of the IBX task-wall SDK (com.aiyingli.ibxmodule), which no registry serves: start shows a plain
// placeholder page over the activity, closed by its close button.
package com.aiyingli.ibxmodule;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IBXSdk {
    private static final IBXSdk INSTANCE = new IBXSdk();
    private static Application application;

    public static IBXSdk getInstance() {
        return INSTANCE;
    }

    public static Application getApplication() {
        return application;
    }

    public void initApplication(Application app) {
        application = app;
    }

    public void setDebug(boolean debug) {
    }

    public void showLog(boolean show) {
    }

    public IBXSdk init(Application app, String appId, String adSlot, String channelId) {
        application = app;
        return this;
    }

    public void start(Activity activity) {
        final FrameLayout page = new FrameLayout(activity);
        TextView text = new TextView(activity);
        text.setText("IBX 任务墙");
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFF37474F);
        text.setGravity(Gravity.CENTER);
        page.addView(text, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
        });
        page.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        activity.addContentView(page, new ViewGroup.LayoutParams(-1, -1));
    }
}
