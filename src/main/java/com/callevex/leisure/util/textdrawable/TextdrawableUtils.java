/*
 * Builds a SpannableString of the label, a space and the text, then lays an ImageSpan over the
 * label's characters so they show as a drawn badge. The badge is a rounded outline with the label
 * inside, both in the mainColor resource, at 0.8 times the TextView's text size.
 */
package com.callevex.leisure.util.textdrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.callevex.leisure.R;

/**
 * 在文字前加一个圆角标签 (如 "默认")
 */
public class TextdrawableUtils {

    public Context context;
    public String label;

    public TextdrawableUtils(Context context, String label) {
        this.context = context;
        this.label = label;
    }

    public void setTextStyle(String text, TextView textView) {
        LabelDrawable drawable = new LabelDrawable(label, textView.getTextSize() * 0.8f,
                ContextCompat.getColor(context, R.color.mainColor));
        // The space keeps a gap between badge and text; the span covers only the first
        // label.length() characters.
        SpannableString span = new SpannableString(label + " " + text);
        span.setSpan(new ImageSpan(drawable), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    static class LabelDrawable extends Drawable {
        private final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int color;

        LabelDrawable(String text, float textSize, int color) {
            this.text = text;
            this.color = color;
            paint.setTextSize(textSize);
            int padding = (int) (textSize / 3);
            // ImageSpan sizes itself from the drawable's bounds, so they are set here. Example:
            // text size 30 gives padding 10, height 40, and a width equal to the label's measured
            // width plus 20.
            setBounds(0, 0, (int) paint.measureText(text) + padding * 2, (int) (textSize + padding));
        }

        @Override
        public void draw(Canvas canvas) {
            RectF rect = new RectF(getBounds());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            // The outline uses the paint's default stroke width and a corner radius of a quarter
            // of the height, 10 for a height of 40.
            canvas.drawRoundRect(rect, rect.height() / 4, rect.height() / 4, paint);
            paint.setStyle(Paint.Style.FILL);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Centres the text horizontally. ascent is negative, so subtracting half of ascent
            // plus descent puts the glyphs' middle on the rect's vertical centre.
            canvas.drawText(text, rect.centerX() - paint.measureText(text) / 2,
                    rect.centerY() - (fm.ascent + fm.descent) / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
