/*
 * Builds a row of equal-width tabs from a list of TabItem objects and reports taps to one
 * listener. setTabs must run first: it stores the list and listener, then adds one TabView per
 * item, tagged with that item. A tap passes the tagged item to the listener but does not change
 * the selection. The caller picks the selected tab with setTabSelect, which restyles the new tab
 * and the one remembered in selectedTab.
 */
package com.callevex.leisure.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.leisure.R;

import core.common.app.ui.tab.TabItem;

import java.util.ArrayList;

public class TabLayout extends LinearLayout implements View.OnClickListener {

    public ArrayList<TabItem> tabs;
    public TabView tabView;
    public OnTabClickListener listener;
    public View selectedTab;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child index i matches list index i only when the layout had no children before, because each
     * call appends more views. A null or empty list throws before anything is added.
     */
    public void setTabs(final ArrayList<TabItem> tabs, final OnTabClickListener listener) {
        this.tabs = tabs;
        this.listener = listener;
        // Width 0 with weight 1 on every child splits the row evenly, e.g. four tabs each get a
        // quarter of the width.
        final LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                final TabView itemView = new TabView(getContext());
                final TabItem item = tabs.get(i);
                itemView.setTag(item);
                itemView.bind(item);
                itemView.setOnClickListener(this);
                addView(itemView, layoutParams);
            }
        } else {
            throw new IllegalArgumentException("tabs can not empty.");
        }
    }

    public TabView getTabView() {
        return tabView;
    }

    @Override
    public void onClick(View v) {
        listener.onTabClick((TabItem) v.getTag());
    }

    public void setTabSelect(int pos) {
        // Positions outside 0 to size minus 1 are ignored, and selecting the current tab again
        // does nothing.
        if(pos < tabs.size() && pos >= 0){
            final View tab = getChildAt(pos);
            if(selectedTab != tab) {
                tab.setSelected(true);
                ((TextView) tab.findViewById(R.id.titleTextView)).setTextColor(getResources().getColor(R.color.textPrimaryColor));
                ((TextView) tab.findViewById(R.id.titleTextView)).getPaint().setFakeBoldText(true);//加粗
                if(selectedTab != null){
                    selectedTab.setSelected(false);
                    ((TextView) selectedTab.findViewById(R.id.titleTextView)).setTextColor(getResources().getColor(R.color.textSecondaryColor));
                    ((TextView) selectedTab.findViewById(R.id.titleTextView)).getPaint().setFakeBoldText(false);
                }
                selectedTab = tab;
            }
        }
    }

    public interface OnTabClickListener {
        void onTabClick(TabItem tab);
    }
}
