/*
 * Calls onLoadMore when a RecyclerView settles with its last item fully visible after a downward
 * scroll.
 */
package com.callevex.leisure.adapter.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    //是否向下滑动
    public boolean isScrollingDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The layout manager must be a LinearLayoutManager or a subclass such as
        // GridLayoutManager, or this cast fails.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //判断RecyclerView的状态 是空闲时，同时是最后一个可见的ITEM时才加载
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            // With 20 items, loading fires only once scrolling stops with item 19 completely on
            // screen and the last scroll step moving down.
            if (isScrollingDown) {//如果是向下滑动
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of zero or less counts as not scrolling down, so settling at the end after an
        // upward drag does not load more.
        isScrollingDown = dy > 0;
    }

    //自定义抽象方法
    public abstract void onLoadMore();
}
