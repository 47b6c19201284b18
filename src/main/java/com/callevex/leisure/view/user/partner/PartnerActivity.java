/*
 * Shows a partner (服务商) summary above six tabbed lists of partner records. initData2 sets the
 * title and finds the seven summary TextViews. initListeners creates the presenter and asks it for
 * the summary, which comes back through showPartner or showPartnerFault. It then builds six
 * PartnerFragment pages, each created with its own type key, and attaches them to the ViewPager
 * and tab strip. showPartner writes into the views found in initData2, so those views must be
 * found before the presenter answers.
 */
package com.callevex.leisure.view.user.partner;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.base.BaseFragmentAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.user.PartnerBean;
import com.callevex.leisure.widget.myTabLayout.TabLayout;

import app.user.PartnerPresenter;
import app.user.PartnerView;

import java.util.ArrayList;
import java.util.List;

public class PartnerActivity extends BaseActivity implements PartnerView {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public PartnerPresenter presenter;
    /**
     * Summary fields; showPartner fills each one from a single PartnerBean getter and does no
     * formatting of its own.
     */
    public TextView regUserCountView, xdBonusView, hydCityView, useChairCountView, useChairByTicketView, useChairByXdView, cityView;
    public List<Fragment> fragments;
    public List<String> tabTitles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner;
    }

    @Override
    public void initData2() {
        showTitle("服务商");
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);
        regUserCountView = findView(R.id.reg_user_view);
        xdBonusView = findView(R.id.xd_total_bonus_view);
        hydCityView = findView(R.id.hyd_city_view);
        useChairCountView = findView(R.id.use_chair_count_view);
        useChairByTicketView = findView(R.id.use_chair_by_ticket_count_view);//使用体验卷
        useChairByXdView = findView(R.id.use_chair_by_xd_count_view);//使用按摩椅闲豆
        cityView = findView(R.id.city_view);
    }

    @Override
    public void showPartnerFault(String message) {
        showShortToast(message);
    }

    @Override
    public void showPartner(PartnerBean partnerBean) {
        regUserCountView.setText(partnerBean.getRegUserCount());
        xdBonusView.setText(partnerBean.getXdBonus());
        hydCityView.setText(partnerBean.getHydCity());
        useChairCountView.setText(partnerBean.getUseChairCount());
        useChairByTicketView.setText(partnerBean.getUseChairByTicketCount());
        useChairByXdView.setText(partnerBean.getUseChairByXdCount());
        cityView.setText(partnerBean.getCity());
    }

    @Override
    public void initListeners() {
        presenter = new PartnerPresenter(context, this);
        presenter.loadPartner();
        // tabTitles and fragments are parallel lists: the title at index i labels the fragment at
        // index i. For example, index 4, "使用体验卷用户", pairs with type "ticket", so the two lists
        // must be reordered together.
        tabTitles = new ArrayList<>();
        tabTitles.add("注册用户");
        tabTitles.add("分红闲豆流水");
        tabTitles.add("活跃度流水");
        tabTitles.add("使用按摩椅用户");
        tabTitles.add("使用体验卷用户");
        tabTitles.add("按摩椅闲豆消费用户");

        fragments = new ArrayList<>();
        fragments.add(PartnerFragment.newInstance("register"));
        fragments.add(PartnerFragment.newInstance("fh"));
        fragments.add(PartnerFragment.newInstance("hyd"));
        // This page, titled "使用按摩椅用户", is created with an empty type key, which PartnerFragment
        // passes on to the list request unchanged.
        fragments.add(PartnerFragment.newInstance(""));
        fragments.add(PartnerFragment.newInstance("ticket"));
        fragments.add(PartnerFragment.newInstance("xd"));
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // A limit of size − 1, which is 5 here, keeps all six pages attached instead of destroying
        // the ones that are off screen.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        // Linked after setAdapter so that the tab strip is built from the six pages already in the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

}
