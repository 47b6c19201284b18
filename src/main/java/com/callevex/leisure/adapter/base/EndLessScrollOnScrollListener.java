/*
 * Watches a NestedScrollView, reporting every vertical offset through onScrollYChanged and calling
 * onLoadMore when the view reaches exactly the bottom.
 */
package com.callevex.leisure.adapter.base;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.callevex.leisure.util.log.LogUtil;

public abstract class EndLessScrollOnScrollListener implements NestedScrollView.OnScrollChangeListener {
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        onScrollYChanged(scrollY);
        if (scrollY == 0) {
            LogUtil.e("TOP SCROLL");
        }
        //获取内容高度
        View view = v.getChildAt(0);
        // Bottom means the offset equals content height minus viewport height; for content 2000 px
        // tall in an 800 px view that is scrollY 1200. Only exact equality triggers, and the view
        // must have a first child.
        if (scrollY == view.getMeasuredHeight() - v.getMeasuredHeight()) {
            LogUtil.e("BOTTOM SCROLL");
            onLoadMore();
        }
    }

    public abstract void onLoadMore();

    public abstract void onScrollYChanged(int scrollY);
}
