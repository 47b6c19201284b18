/*
 * LinearLayoutManager that, with a PagerSnapHelper, makes a RecyclerView page one item at a time
 * and tells a PageSelectListener about pages coming and going. Attaching to the RecyclerView wires
 * in the snap helper and this object's child-attach listener. Scroll deltas are recorded so a page
 * that leaves can be told which way the list moved, and the settled page is found when scrolling
 * goes idle.
 */
package com.kc.openset.shortvideo;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import sdk.ads.core.view.PageSelectListener;

/**
 * The short video feed's pager: one full page at a time (the list snaps to a page), telling the listener which
 * page came on screen (the first one as soon as it is laid out, then the one a scroll stops at) and which left.
 */
public class OSETVerticalLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private PageSelectListener pageSelectListener;
    /**
     * The last dy passed to scrollVerticallyBy; 0 before any scroll.
     */
    private int lastScroll;

    public OSETVerticalLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setPageSelectListener(PageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Fires only when the attached view is the sole child, as with the first page in an empty
        // list. Later pages are announced when a scroll settles instead. The flag passed is always
        // false here.
        if (pageSelectListener != null && getChildCount() == 1) {
            pageSelectListener.onPageSelected(false, view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (pageSelectListener != null) {
            // The flag is true when the last scroll went forward (a dy of 0 or more, toward later
            // items), and false when it went back.
            pageSelectListener.onPageReleased(lastScroll >= 0, view);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && pageSelectListener != null) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                // The flag is true only when the settled page is the last item; for example, with
                // 10 items that is the page at position 9.
                pageSelectListener.onPageSelected(getPosition(view) == getItemCount() - 1, view);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before the scroll runs, so detach callbacks fired during it see this direction.
        lastScroll = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
