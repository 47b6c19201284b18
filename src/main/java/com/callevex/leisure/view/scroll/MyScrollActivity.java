/*
 * Hosts MyScrollFragment in fl_container under a title bar whose right-side text opens
 * ExpireScrollActivity.
 */
package com.callevex.leisure.view.scroll;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;

public class MyScrollActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_scroll;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {
        showTitle("我的卷轴");
        // The right view is made visible before it is given its text, color and click handler.
        showRightView();
        getRightView().setText("已过期");
        getRightView().setTextColor(ContextCompat.getColor(context, R.color.theme));
        getRightView().setOnClickListener(this::onExpiredClick);
        // The fragment is added only when fl_container holds none, so a restored instance is reused.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, MyScrollFragment.newInstance()).commit();
        }
    }

    private void onExpiredClick(View v) {
        // Only starts the screen: the Intent carries no extras and no result is awaited.
        startActivity(new Intent(context, ExpireScrollActivity.class));
    }
}
