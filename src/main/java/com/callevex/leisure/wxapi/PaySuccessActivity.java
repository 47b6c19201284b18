/*
 * Shows a payment-success screen with two buttons that both call AccountManager's backToHome, and
 * the view-order button then also opens the order list. The caller can hide the view-order button
 * with a boolean extra.
 */
package com.callevex.leisure.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.view.order.OrderListActivity;

import core.common.app.manager.AccountManager;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    public Button viewOrderButton;
    public Button backHomeButton;
    public boolean hideViewOrderButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initData2() {
        // A true "hintBtn" extra hides the view-order button, and a missing extra reads as false,
        // which leaves it shown.
        hideViewOrderButton = intent.getBooleanExtra("hintBtn", false);
        showTitle("支付成功");
        viewOrderButton = findView(R.id.viewOrderButton);
        backHomeButton = findView(R.id.backHomeButton);
        viewOrderButton.setOnClickListener(this);
        backHomeButton.setOnClickListener(this);
        if (hideViewOrderButton)
            viewOrderButton.setVisibility(View.GONE);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewOrderButton:
                // The order list is started only after backToHome has been called.
                AccountManager.getInstance().backToHome();
                startActivity(new Intent(context, OrderListActivity.class));
                break;
            case R.id.backHomeButton:
                AccountManager.getInstance().backToHome();
                break;
        }
    }
}
