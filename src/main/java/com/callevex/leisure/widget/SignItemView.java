/*
 * One day cell of a sign-in strip. bindState fills in the day number, the reward text and a fixed
 * label, then shows either the signed icon or the pending layout, never both.
 */
package com.callevex.leisure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.od.R;

public class SignItemView extends RelativeLayout {
    public Context context;

    public TextView dayText;
    public ImageView doneIcon;
    public LinearLayout pendingLayout;
    public TextView descText;
    public TextView labelText;

    public SignItemView(Context context) {
        this(context, null);
    }

    public SignItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Inflated before the lookups below, because the five child views come from this layout
        // attached to this cell.
        LayoutInflater.from(context).inflate(R.layout.view_sign_day_item,
                this, true);

        dayText = findViewById(R.id.tv_day);
        doneIcon = findViewById(R.id.iv_sign);
        pendingLayout = findViewById(R.id.sign_equity_layout);
        descText = findViewById(R.id.tv_sign_desc);
        labelText = findViewById(R.id.tv_sign_label);
    }

    /**
     * 绑定签到状态
     * @param isSigned 是否已经签过
     * @param day 第几天
     * @param describe 描述文本（签到获得的信息）
     */
    public void bindState(boolean isSigned, int day, String describe) {
        // A null describe returns before any view changes, so the cell keeps its previous state.
        if (describe == null) {
            return;
        }
        // Both markers are hidden first so that exactly one is shown below, even if the cell was
        // bound earlier with the opposite state.
        pendingLayout.setVisibility(GONE);
        doneIcon.setVisibility(GONE);
        // Day 3 gives the text 3天.
        dayText.setText(day+"天");
        descText.setText(describe);
        labelText.setText("贡献值");
        if (isSigned) {
            doneIcon.setVisibility(VISIBLE);
        } else {
            pendingLayout.setVisibility(VISIBLE);
        }
    }
}
