/*
 * Gives every screen a shared frame: the base layout with back, title and right views, plus a
 * content area into which the subclass layout is inflated. onCreate caches context, activity and
 * the launching intent, registers the activity with AccountManager, and builds the frame. Only
 * after that does it call the subclass hooks, so those hooks can already reach their own views.
 * onDestroy unregisters the activity again.
 */
package com.callevex.leisure.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.callevex.leisure.R;
import com.callevex.leisure.util.ToastUtil;

import core.common.app.manager.AccountManager;

/**
 * 页面基类: 标题栏 (返回、标题、右侧文字) 加内容区, 内容为 getLayoutId() 的布局。
 * setContentView 之后依次调用 initData2()、initListeners()。
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context context;
    public Activity activity;
    public Intent intent;

    public View rootLayout;
    public ImageView backView;
    public TextView titleView;
    public TextView rightView;
    public ViewGroup contentLayout;

    public abstract int getLayoutId();

    public abstract void initData2();

    public abstract void initListeners();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        intent = getIntent();
        AccountManager.getInstance().addActivity(this);
        // The frame must be set before the toolbar lookups below, or findViewById would find
        // nothing.
        setContentView(R.layout.activity_base);
        rootLayout = findViewById(R.id.base_root_layout);
        backView = findViewById(R.id.tool_back);
        titleView = findViewById(R.id.tool_title);
        rightView = findViewById(R.id.tool_right);
        contentLayout = findViewById(R.id.base_content_layout);
        // The back arrow acts like the system back key.
        backView.setOnClickListener(v -> onBackPressed());
        // attachToRoot true puts the subclass views directly into contentLayout. This must happen
        // before initData2 so that findView works there.
        LayoutInflater.from(this).inflate(getLayoutId(), contentLayout, true);
        initData2();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate: one call each per activity lifetime.
        AccountManager.getInstance().removeActivity(this);
    }

    /**
     * 先在内容区里找, 找不到再到整个页面里找
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = contentLayout.findViewById(id);
        // The fallback to a page-wide search also finds toolbar views outside the content area.
        // The cast is unchecked, so a wrong T fails at the caller's assignment.
        return (T) (view != null ? view : findViewById(id));
    }

    public void showTitle(String title) {
        // The whole bar may have been hidden by hideRootLayout, so showing a title makes it
        // visible again.
        showRootLayout();
        showTitleView();
        titleView.setText(title);
    }

    public void showTitleView() {
        titleView.setVisibility(View.VISIBLE);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void showRightView() {
        rightView.setVisibility(View.VISIBLE);
    }

    public TextView getRightView() {
        return rightView;
    }

    public void hideRootLayout() {
        rootLayout.setVisibility(View.GONE);
    }

    public void showRootLayout() {
        rootLayout.setVisibility(View.VISIBLE);
    }

    public String getStringById(int resId) {
        return getResources().getString(resId);
    }

    public void showShortToast(String msg) {
        ToastUtil.showShortToast(this, msg);
    }

    public void showLongToast(String msg) {
        ToastUtil.showLongToast(this, msg);
    }
}
