/*
 * Shows a centred, screen-wide dialog for the ad passed as the bean extra; WebAdActivity opens it
 * when there is no network. The second button starts the ad's download and then closes; the first
 * button only closes.
 */
package com.calsator.libs.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.calsator.libs.R;
import com.calsator.libs.bean.AdvertModel;

import ad.download.DownloadManager;
import app.util.ScreenUtils;

public class DialogActivity extends Activity implements View.OnClickListener {
    private AdvertModel advert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_dialog_plugin);
        advert = (AdvertModel) getIntent().getSerializableExtra("bean");

        // set layout and button click event
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // The width is set in pixels from ScreenUtils, so the dialog spans the screen instead of
        // wrapping its content.
        windowParams.width = ScreenUtils.getWidthPx();
        getWindow().setAttributes(windowParams);

        bindButtons();
    }

    private void bindButtons() {
        findViewById(R.id.ad_btn1_tv).setOnClickListener(this);
        findViewById(R.id.ad_btn2_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Unrelated ids return early; ad_btn1_tv falls through straight to finish without
        // downloading.
        if (id != R.id.ad_btn1_tv) {
            if (id != R.id.ad_btn2_tv) {
                return;
            }
            DownloadManager.getInstance().startDownload(advert);
        }
        finish();
    }
}
