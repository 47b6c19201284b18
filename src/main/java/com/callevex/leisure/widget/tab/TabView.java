/*
 * Inflates one tab cell with an icon, a title and a count badge, and fills them from a TabItem.
 * Every constructor runs initView, so the three view fields are set before bind or setDotNum can
 * use them.
 */
package com.callevex.leisure.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevex.leisure.R;

import core.common.app.ui.tab.TabItem;

import java.util.Locale;

public class TabView extends RelativeLayout implements View.OnClickListener {

    public ImageView icon;
    public TextView title;
    public TextView dotView;

    public TabView(Context context) {
        super(context);
        initView(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void bind(TabItem item) {
        icon.setImageResource(item.iconRes);
        title.setText(item.title);
        setDotNum(item.dotNum);
    }

    public final void initView(Context context) {
        setGravity(Gravity.CENTER);
        // Attaching to this view makes the inflated children part of the cell, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_tab, this, true);
        icon = findViewById(R.id.iconImageView);
        title = findViewById(R.id.titleTextView);
        dotView = findViewById(R.id.dotView);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Zero hides the badge. A positive count shows it, with the text capped at 99, e.g. 7 shows
     * "7" and 150 shows "99".
     */
    public void setDotNum(int dotNum) {
        // a negative count shows the dot without changing its text
        if(dotNum < 0) {
            dotView.setVisibility(VISIBLE);
        } else if( dotNum == 0) {
            dotView.setVisibility(GONE);
        } else {
            dotView.setVisibility(VISIBLE);
            if (dotNum < 100) {
                dotView.setText(String.format(Locale.getDefault(), "%d", dotNum));
            } else {
                dotView.setText("99");
            }
        }
        // Requests a redraw after the text or visibility change.
        dotView.invalidate();
    }
}
