/*
 * Draws a progress ring: a light gray full circle as the track, then an arc of the same width on
 * top whose sweep follows the stored progress. setProgress stores the value and invalidates, and
 * onDraw recomputes the bounds from the view's current size on every pass, so size changes need no
 * extra handling.
 */
package com.kc.openset.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The reading countdown of the news pages: a ring that fills clockwise with the progress, 0 to 100.
 */
public class CircularProgressView extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 4 dp wide, turned into pixels with the display density, e.g. 12 px at
        // density 3.
        float width = 4 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(width);
        track.setColor(Color.LTGRAY);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(width);
        arc.setColor(0xFFFF7E3D);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Stored as given, with no clamping; invalidate() only schedules onDraw, which reads the
        // field.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centered on its path, so insetting the oval by half the stroke width keeps
        // the ring's outer edge inside the view instead of clipped at its borders.
        float inset = track.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, track);
        // Starts at -90 degrees, the top, and sweeps clockwise; the float 360f keeps fractions,
        // e.g. progress 33 gives 118.8 degrees where integer math would give 118.
        canvas.drawArc(bounds, -90, progress * 360f / 100, false, arc);
    }
}
