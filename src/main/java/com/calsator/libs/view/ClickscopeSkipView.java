/*
 * Horizontal, centred LinearLayout that reports, on each finger lift, whether the press started
 * inside a hit zone shrunk symmetrically from its bounds. Its size is read once, after the first
 * global layout, and then the zone is rebuilt from the stored clickRange. A down inside the zone,
 * as judged by hitTest, sets pressed. The next up hands the ClickListener false for such a press
 * and true for any other.
 */
package com.calsator.libs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ClickscopeSkipView extends LinearLayout {
    
    /**
     * Percent removed from width and height to form the hit zone; 0 means the whole layout hits.
     */
    public int clickRange = 0;
    public double scaledWidth;
    public double scaledHeight;
    public double offsetX;
    public double offsetY;
    public ClickListener clickListener;
    public boolean pressed;
    public int measuredWidth;
    public int measuredHeight;

    public ClickscopeSkipView(Context context) {
        super(context);
        initLayoutListener();
    }

    public ClickscopeSkipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayoutListener();
    }

    public ClickscopeSkipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutListener();
    }


    public final void initLayoutListener() {
        // Set here so every constructor yields a centred horizontal row; setOrientationView can
        // switch orientation afterwards.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener unregisters itself at once, so only the first layout's size feeds
                // the zone.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                measuredWidth = getMeasuredWidth();
                measuredHeight = getMeasuredHeight();
                // Applies any range stored before a size was available.
                setClickRange(clickRange);
            }
        });
    }

    public final boolean hitTest(float touchX, float touchY) {
        // Before layout the zone has zero size at the origin, so almost every touch misses.
        if (touchX >= offsetX && touchX <= offsetX + scaledWidth && touchY >= offsetY && touchY <= offsetY + scaledHeight) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                if (hitTest(downX, downY)) {
                    pressed = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Without a listener the up is swallowed and pressed keeps its value.
                if (clickListener == null) return true;
                // pressed is cleared here so the next gesture starts fresh.
                if (pressed) {
                    pressed = false;
                    clickListener.onClickResult(false);
                } else {
                    clickListener.onClickResult(true);
                }
                break;
            default:
                break;
        }
        // Claiming every event, including down, is what lets the up arrive here.
        return true;
    }

    public interface ClickListener {
        void onClickResult(boolean isClick);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
//按比例缩小宽高并居中，得到命中区域
    public void setClickRange(int clickRange) {
        this.clickRange = clickRange;
        float pr = clickRange / (float) 100;
        // A zero size means layout has not run yet; only clickRange is kept.
        if (measuredWidth == 0 || measuredHeight == 0) return;
        scaledWidth = measuredWidth * (1.0 - pr);
        scaledHeight = measuredHeight * (1.0 - pr);
        // The leftover width is split evenly on both sides: height 40 with clickRange 50 gives
        // scaledHeight 20 and offsetY 10.
        offsetX = (measuredWidth - scaledWidth) / 2;
        offsetY = (measuredHeight - scaledHeight) / 2;
    }

    public void setOrientationView(int vertical) {
        setOrientation(vertical);
    }
}
