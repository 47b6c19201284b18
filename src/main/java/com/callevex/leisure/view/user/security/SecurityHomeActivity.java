/*
 * Security centre menu with three entries, each of which opens another screen. It loads no data,
 * and initListeners does nothing.
 */
package com.callevex.leisure.view.user.security;

import android.content.Intent;
import android.view.View;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.view.login.ModifyPasswordActivity;

public class SecurityHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three menu rows; onClick tells them apart by view id.
     */
    public View modifyPasswordItem, capitalSetItem, deviceItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_home;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {
        showTitle("安全中心");
        modifyPasswordItem = findView(R.id.lay_modify_password);
        capitalSetItem = findView(R.id.lay_capital_set);
        deviceItem = findView(R.id.lay_device);
        modifyPasswordItem.setOnClickListener(this);
        capitalSetItem.setOnClickListener(this);
        deviceItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id opens its own activity with a plain Intent and no extras: password change,
        // capital settings, or the device binding screen defined above.
        switch (v.getId()) {
            case R.id.lay_modify_password:
                startActivity(new Intent(context, ModifyPasswordActivity.class));
                break;
            case R.id.lay_capital_set:
                startActivity(new Intent(context, CapitalSetActivity.class));
                break;
            case R.id.lay_device:
                startActivity(new Intent(context, DeviceActivity.class));
                break;
        }
    }
}
