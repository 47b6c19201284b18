/*
 * Hosts five OrderListFragment pages in a ViewPager with tabs, each page filtered by an order
 * status string, plus a search box that filters the all-orders page. initData2 finds the views and
 * reads which tab to open first. initListeners builds the pages and titles in matching order,
 * links the tabs to the pager, selects the starting page and wires up search.
 */
package com.callevex.leisure.view.order;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.od.R;
import com.callevex.leisure.adapter.base.BaseFragmentAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.widget.myTabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements View.OnClickListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<Fragment> fragments;
    public List<String> titles;
    public EditText searchEdit;
    public OrderListFragment allFragment, waitPayFragment, waitShipFragment, waitReceiveFragment, finishedFragment;
    public ImageView backButton;
    public int initialPos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initData2() {
        hideRootLayout();
        intent.getStringExtra("orderStatus");
        // The "pos" extra is an index into the five pages, from 0 for all orders to 4 for finished
        // orders. It defaults to 0.
        initialPos = intent.getIntExtra("pos", 0);
        tabLayout = findView(R.id.layout_tabBar);
        viewPager = findView(R.id.myViewPager_order);
        backButton = findView(R.id.iv_back);
        backButton.setOnClickListener(this);
        searchEdit = findView(R.id.et_account);
    }

    @Override
    public void initListeners() {
        fragments = new ArrayList<>();
        // titles and fragments are paired by index, so adding or reordering a page needs both
        // lists changed together.
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("已完成");
        // The empty status means all orders. The other status strings are the same ones
        // OrderDetailActivity switches on.
        allFragment = (OrderListFragment) OrderListFragment.newInstance("");
        waitPayFragment = (OrderListFragment) OrderListFragment.newInstance("WAIT_PAY");
        waitShipFragment = (OrderListFragment) OrderListFragment.newInstance("SUCCESS_WAIT_SHIPMENTS");
        waitReceiveFragment = (OrderListFragment) OrderListFragment.newInstance("SUCCESS_CLOSED_SHIPMENTS");
        finishedFragment = (OrderListFragment) OrderListFragment.newInstance("SUCCESS");
        fragments.add(allFragment);
        fragments.add(waitPayFragment);
        fragments.add(waitShipFragment);
        fragments.add(waitReceiveFragment);
        fragments.add(finishedFragment);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A ViewPager keeps this many pages on each side of the current one. With five pages and a
        // limit of 4, no page is ever destroyed by paging, so allFragment stays attached for
        // search.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        // This runs after setupWithViewPager, so the matching tab is highlighted as well.
        viewPager.setCurrentItem(initialPos);
        setupSearch();
    }

    /**
     * Only IME_ACTION_SEARCH acts. It hides the keyboard, switches to page 0 and hands the text,
     * which may be empty, to allFragment, then returns false. Every other action returns true,
     * which marks it as handled.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                AppUtils.HideKeyboard(searchEdit);
                String searchWord = v.getText().toString();
                viewPager.setCurrentItem(0);
                allFragment.setKeyword(searchWord);
                return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    public final void setupSearch() {
        // Search runs from the keyboard action only. Typing alone does not filter anything.
        searchEdit.setOnEditorActionListener(this::onSearchAction);
    }
}
