/*
 * Watches global layouts of the activity's decor view and compares the visible window height with
 * the last recorded one. The first layout only records a baseline. Later drops or rises of more
 * than 200 pixels are reported as keyboard show or hide, with the change in pixels, and then
 * become the new baseline.
 */
package com.callevex.leisure.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘显示/隐藏监听: 根据页面可见高度的变化判断
 */
public class SoftKeyBoardListener {

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    private void onLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int height = r.height();
        if (visibleHeight == 0) {
            visibleHeight = height;
            return;
        }
        // 可见高度变化超过 200 像素视为键盘弹出或收起
        if (listener != null && visibleHeight - height > 200) {
            listener.keyBoardShow(visibleHeight - height);
            // For example, with a baseline of 2000 and a height now of 1200, keyBoardShow(800)
            // fires and the baseline becomes 1200, so a return to 2000 reports keyBoardHide(800).
            visibleHeight = height;
        } else if (listener != null && height - visibleHeight > 200) {
            listener.keyBoardHide(height - visibleHeight);
            visibleHeight = height;
        }
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
