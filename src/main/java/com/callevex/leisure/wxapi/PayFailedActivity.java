/*
 * Shows a payment-failed screen with a title and one button, and that button finishes this
 * activity.
 */
package com.callevex.leisure.wxapi;

import android.view.View;
import android.widget.Button;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;

/**
 * 支付失败
 */
public class PayFailedActivity extends BaseActivity {

    public Button backButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_failed;
    }

    @Override
    public void initData2() {
        showTitle("支付失败");
        // The layout's backButton5 view is the close button wired to onBackClick.
        backButton = findView(R.id.backButton5);
        backButton.setOnClickListener(v -> onBackClick(v));
    }

    @Override
    public void initListeners() {

    }

    private void onBackClick(View view) {

        finish();
    }
}
