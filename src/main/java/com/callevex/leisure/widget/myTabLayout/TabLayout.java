/*
 * Subclass of Material's TabLayout that adds no behaviour of its own: its three constructors pass
 * straight to the parent, so layouts can name this class and get exactly the Material tab strip.
 */
package com.callevex.leisure.widget.myTabLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip above a ViewPager (order list, team, partner, asset records, scrolls, home categories):
 * Material's TabLayout, whose setupWithViewPager makes one tab per page title.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
