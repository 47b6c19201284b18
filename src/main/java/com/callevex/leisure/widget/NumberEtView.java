/*
 * A minus/plus counter around an editable number field. Each tap reads the current text, steps the
 * value by one within bounds, writes it back and notifies the listener. Because taps read the
 * field, a typed value is what the buttons step from. showNum writes without notifying, and setNum
 * writes and notifies.
 */
package com.callevex.leisure.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.od.R;

public class NumberEtView extends LinearLayout implements View.OnClickListener {

    /**
     * A value of 1 or more sets the floor at which minus stops; zero or less, including the
     * default -1, makes the floor 0.
     */
    public int minNum = -1;
    /**
     * Plus stops once the value reaches this, so 999 is the largest value a tap produces.
     */
    public int maxNum = 999;

    public EditText numEdit;
    public TextView minusButton;
    public TextView plusButton;

    public int num;

    public OnNumberChangedListener listener;

    public interface OnNumberChangedListener {
        void onNumberChanged(int number);
    }

    public NumberEtView(Context context) {
        this(context, null);
    }

    public NumberEtView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberEtView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_number_et, this, true);
        minusButton = findViewById(R.id.tv_minus);
        numEdit = findViewById(R.id.et_num);
        plusButton = findViewById(R.id.tv_plus);

        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);

        // No listener can be set yet, so this initial 0 notifies nobody.
        setNum(0);
    }

    public void showNum(int num) {
        this.num = num;
        numEdit.setText("" + num);
    }

    public EditText getEtNum() {
        return this.numEdit;
    }

    public int getNum() {
        // An empty field counts as 0; any other text goes through Integer.valueOf, which throws
        // NumberFormatException for text that is not a whole number.
        if (TextUtils.isEmpty(numEdit.getText().toString())) {
            return 0;
        }
        return Integer.valueOf(numEdit.getText().toString());
    }

    @Override
    public void onClick(View v) {
        // Re-read from the field so that a typed value, not the last stored one, is what gets
        // stepped.
        num = getNum();
        int i = v.getId();
        if (i == R.id.tv_plus) {
            if (num >= maxNum) {
                return;
            }
            setNum(++num);
        } else if (i == R.id.tv_minus) {
            if (minNum > 0) {
                // With minNum 2, minus turns 3 into 2, and from 2 it returns because 2 < 3.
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

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setNum(int num) {
        this.num = num;
        numEdit.setText("" + num);
        // Moves the cursor after the last digit so further typing appends.
        numEdit.setSelection(numEdit.getText().toString().length());
        if (listener == null) {
            return;
        }
        // The listener gets the value parsed back from the field, which equals num after the
        // setText above.
        listener.onNumberChanged(getNum());
    }

}
