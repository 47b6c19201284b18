/*
 * Draws a highlight over one of the eight outer cells of a 3x3 grid and animates it round them to
 * land on a prize position. spinTo works out how many steps reach the target after three full
 * turns, a decelerating animator advances position and redraws on every step, and onDraw paints
 * the lit cell. The spinning flag is true for the whole animation, and the end listener gets the
 * final position.
 */
package com.callevex.leisure.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import java.util.Random;

/**
 * The wheel's light: it runs round the eight prize slots of MyLuckyView (positions 1 to 8 clockwise from the top
 * left of a 3x3 grid, the centre being the start button) and stops on a position.
 */
public class LuckyView extends View {

    /** Grid cells (row-major, 0 to 8) of positions 1 to 8, clockwise. */
    public static final int[] CELLS = {0, 1, 2, 5, 8, 7, 6, 3};

    /**
     * Called once per spin, when the light stops.
     */
    public interface LuckAnimationEndListener {
        void onLuckAnimationEnd(int prizePosition, String prizeName);
    }

    /** The position lit now, 1 to 8. */
    public int position = 1;
    /**
     * Set for the length of one animation; canStart refuses a new spin while it is true.
     */
    public boolean spinning;
    /**
     * True by default and changed only through setShouldStartNextTurn, so the caller decides
     * whether another spin is allowed.
     */
    public boolean shouldStartNextTurn = true;
    public LuckAnimationEndListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();

    public LuckyView(Context context) {
        this(context, null);
    }

    public LuckyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLuckAnimationEndListener(LuckAnimationEndListener listener) {
        this.listener = listener;
    }

    /** Whether a click may start a spin: none runs and the last one allowed a next turn. */
    public boolean canStart() {
        return !spinning && shouldStartNextTurn;
    }

    public void setShouldStartNextTurn(boolean shouldStartNextTurn) {
        this.shouldStartNextTurn = shouldStartNextTurn;
    }

    /** Spins and stops on any position. */
    public void spin() {
        // nextInt(8) + 1 gives each of positions 1 to 8 the same chance.
        spinTo(random.nextInt(8) + 1);
    }

    /** Spins three turns and stops on the given position (1 to 8). */
    public void spinTo(int target) {
        spinning = true;
        // Three full turns plus the clockwise distance to the target: from position 6 to 2 the
        // distance is (2 - 6 + 8) % 8 = 4, so 28 steps; when the target is already lit the spin is
        // exactly 24 steps.
        int steps = 3 * 8 + (target - position + 8) % 8;
        // The start is copied because position changes on every frame of the animation.
        int start = position;
        ValueAnimator animator = ValueAnimator.ofInt(0, steps);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            // Maps the step count back to 1 to 8: starting at 6, step 28 gives (5 + 28) % 8 + 1 =
            // 2, the target.
            position = (start - 1 + (int) animation.getAnimatedValue()) % 8 + 1;
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                spinning = false;
                if (listener != null) {
                    // The prize name is always null here; only the position is reported.
                    listener.onLuckAnimationEnd(position, null);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() / 3f, h = getHeight() / 3f;
        // Position 1 is array index 0, so position must stay within 1 to 8.
        int cell = CELLS[position - 1];
        paint.setColor(Color.argb(120, 255, 200, 0));
        // The cell's column is cell % 3 and its row cell / 3: cell 5 in a 300 by 300 view is
        // column 2, row 1, so the rectangle runs from (200, 100) to (300, 200).
        canvas.drawRect(cell % 3 * w, cell / 3 * h, (cell % 3 + 1) * w, (cell / 3 + 1) * h, paint);
    }
}
