/*
 * Hosts two tabs in a ViewPager, a scroll shop and the user's own scrolls. A link to expired
 * scrolls is visible only on the second tab. initData uses the tab layout, pager and link that
 * initViews binds, so the views must be bound first.
 */
package com.callevex.leisure.view.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.base.BaseFragmentAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.util.MyPageChangeListener;
import com.callevex.leisure.view.scroll.ExpireScrollActivity;
import com.callevex.leisure.view.scroll.MyScrollFragment;
import com.callevex.leisure.view.scroll.ScrollShopFragment;
import com.callevex.leisure.widget.myTabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ScrollFragment extends BaseFragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<Fragment> fragments;
    public List<String> titles;
    public TextView tv_ex;
    public ScrollShopFragment shopFragment;
    public MyScrollFragment myScrollFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rolls;
    }

    @Override
    public void initData() {

        titles = new ArrayList<>();
        // Titles are added in the same order as the fragments below: shop first, own scrolls
        // second.
        titles.add("卷轴商城");
        titles.add("我的卷轴");

        fragments = new ArrayList<>();
        shopFragment = (ScrollShopFragment) ScrollShopFragment.newInstance();
        myScrollFragment = (MyScrollFragment) MyScrollFragment.newInstance();

        fragments.add(shopFragment);
        fragments.add(myScrollFragment);

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new MyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 is the shop; the expired-scrolls link is shown on any other page.
                if (position==0){
                    tv_ex.setVisibility(View.GONE);
                }else{
                    tv_ex.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void initViews() {
        tv_ex = findView(R.id.tv_ex);
        tabLayout = findView(R.id.tl_tab);
        viewPager = findView(R.id.vp_main);
        // Hidden at the start to match page 0, because onPageSelected runs only when the page
        // changes.
        tv_ex.setVisibility(View.GONE);
        tv_ex.setOnClickListener(this::openExpireScroll);
    }

    private void openExpireScroll(View view){
        startActivity(new Intent(context, ExpireScrollActivity.class));
    }
}
