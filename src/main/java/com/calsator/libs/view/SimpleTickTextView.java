/*
 * Text view that can paint a ring filling clockwise in equal steps behind its text. Each
 * advanceProgress call adds one step to the sweep and redraws. On the first draw after that,
 * onDraw sizes a square from the measured width. It then paints a filled background circle, the
 * white stroked arc over it, and the text on top.
 */
package com.calsator.libs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsator.libs.R;

public class SimpleTickTextView extends TextView {

    public RectF backgroundRect;
    public RectF progressRect;
    public boolean hasProgress;
    public float sweepAngle;
    public Paint strokePaint;
    public float angleStep;
    public Paint backgroundPaint;

    public SimpleTickTextView(Context context) {
        this(context, null);
    }

    public SimpleTickTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTickTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRects();
    }

    public final void initRects() {
        backgroundRect = new RectF();
        progressRect = new RectF();
        initPaints();
    }

    public void advanceProgress(int tickCount) {
        // The step is fixed only while the sweep is still 0. For example, tickCount 4 gives 90
        // degrees per call, so four calls close the circle. Later tickCount values are ignored.
        if (sweepAngle <= 0)
            angleStep = 360f / tickCount;
        sweepAngle += angleStep;
        // Nothing is drawn behind the text until the first step.
        hasProgress = true;
        invalidate();
    }

    public final void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.WHITE);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getResources().getColor(R.color.qys_progress_bg));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (hasProgress) {
            float sideWH;
            // The rects are sized once, from the width alone, so the ring is a square of that side
            // whatever the height.
            if (0 == backgroundRect.width()) {
                sideWH = getMeasuredWidth();
                backgroundRect.set(0, 0, sideWH, sideWH);
                // Insetting by 1.5, half the 3 px stroke, keeps the stroke inside the square.
                progressRect.set(1.5f, 1.5f, sideWH - 1.5f, sideWH - 1.5f);
            }
            // A start of -90 degrees begins both arcs at the top. The background uses the paint's
            // default fill style, so it is a solid disc.
            canvas.drawArc(backgroundRect, -90, 360, false, backgroundPaint);
            canvas.drawArc(progressRect, -90, sweepAngle, false, strokePaint);
        }
        // Calling super last draws the text over the ring.
        super.onDraw(canvas);
    }
}
