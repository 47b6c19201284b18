/*
 * A minus/plus counter over a read-only label. The stored num field is the only state, and each
 * tap steps it by one within bounds. setNum updates the label and notifies the listener, while
 * showNum only updates the label.
 */
package com.callevex.leisure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.od.R;

public class NumberView extends LinearLayout implements View.OnClickListener {

    /**
     * A value of 1 or more sets the floor at which minus stops; zero or less, including the
     * default -1, makes the floor 0.
     */
    public int minNum = -1;

    public TextView minusButton;
    public TextView plusButton;

    public TextView numText;

    public int num;

    public OnNumberChangedListener listener;

    public interface OnNumberChangedListener {
        void onNumberChanged(int number);
    }

    public NumberView(Context context) {
        this(context, null);
    }

    public NumberView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_number, this, true);
        minusButton = findViewById(R.id.tv_minus);
        numText = findViewById(R.id.tv_num);
        plusButton = findViewById(R.id.tv_plus);

        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);

        // This only updates the display, so no listener is called during construction.
        showNum(0);
    }

    public void showNum(int num) {
        this.num = num;
        numText.setText("" + num);
    }

    public int getNum() {
        return this.num;
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.tv_plus) {
            // Stepping is allowed while num is at most 1000, so the highest value reached is 1001:
            // 1000 goes to 1001, and further taps return.
            if (num > 1000) {
                return;
            }
            setNum(++num);
        } else if (i == R.id.tv_minus) {
            // With minNum 3, minus stops at 3: num 4 becomes 3, and num 3 returns because 3 < 4.
            if (minNum > 0) {
                if (num < minNum + 1) {
                    return;
                }
                setNum(--num);
            } else {
                if (num < 1) {
                    return;
                }
                setNum(--num);
            }
        }
    }

    public void setCallback(OnNumberChangedListener listener) {
        this.listener = listener;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setNum(int num) {
        this.num = num;
        numText.setText("" + num);
        if (listener == null) {
            return;
        }
        // Passes the stored value directly, since there is no editable text to parse here.
        listener.onNumberChanged(num);
    }

}
