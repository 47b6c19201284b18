/*
 * Lays a plain colored View over the root view of the View given to the constructor, either over
 * all of it or from a top offset down. That View is also handed to PopupWindow as its content
 * view. showDark always removes any earlier overlay before adding a new one, and the dismiss
 * listener removes it again, so each window has at most one overlay.
 */
package com.callevex.leisure.util.popupwindow;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 弹出时把页面 (或某个 View 以下的部分) 盖上一层暗色的 PopupWindow, 关闭时移除暗层
 */
public class BackgroundDarkPopupWindow extends PopupWindow {

    private final View anchorView;
    private View darkView;
    private int darkColor = Color.parseColor("#80000000");
    private int darkStyle = -1; // 暗层动画, -1 为无动画
    /**
     * Top margin of the overlay in window pixels; 0 covers from the root's top.
     */
    private int darkTop;

    public BackgroundDarkPopupWindow(View anchorView, int width, int height) {
        super(anchorView, width, height);
        this.anchorView = anchorView;
        // Calling setOnDismissListener again replaces this listener, and the overlay would then
        // stay after dismiss.
        setOnDismissListener(this::removeDark);
    }

    public void setDarkStyle(int style) {
        darkStyle = style;
    }

    public void setDarkColor(int color) {
        darkColor = color;
    }

    public void resetDarkPosition() {
        darkTop = 0;
    }

    /**
     * 整个页面变暗
     */
    public void darkFillScreen() {
        // Uses the current darkTop, so it covers everything only while darkTop is 0: before any
        // darkBelow, or after resetDarkPosition.
        showDark();
    }

    /**
     * view 以下的部分变暗
     */
    public void darkBelow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Example: a view at window y 200 with height 100 gives darkTop 300, leaving the top 300
        // pixels uncovered.
        darkTop = location[1] + view.getHeight();
        showDark();
    }

    private void showDark() {
        removeDark();
        ViewGroup root = (ViewGroup) anchorView.getRootView();
        darkView = new View(anchorView.getContext());
        darkView.setBackgroundColor(darkColor);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // topMargin pushes the overlay's top down by darkTop; width and height otherwise match the
        // parent.
        params.topMargin = darkTop;
        root.addView(darkView, params);
    }

    private void removeDark() {
        if (darkView != null) {
            ((ViewGroup) darkView.getParent()).removeView(darkView);
            darkView = null;
        }
    }
}
