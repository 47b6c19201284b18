/*
 * initViews finds the banner, tab strip and pager. initData then creates HomePresenter and
 * requests banners and categories, whose answers come back through showBanners and
 * showGoodsClassify. The banner and the pager are filled independently, and each error only shows
 * a toast.
 */
package com.callevex.leisure.view.home.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.base.BaseFragmentAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.goods.GoodsClassifyBean;
import com.callevex.leisure.bean.home.BannerBean;
import com.callevex.leisure.bean.home.LuckyBean;
import com.callevex.leisure.bean.home.LuckyGoodsBean;
import com.callevex.leisure.bean.home.LuckyInfoBean;
import com.callevex.leisure.bean.home.SignBean;
import com.callevex.leisure.util.glide.GlideUtil;
import com.callevex.leisure.view.goods.GoodsListFragment;
import com.callevex.leisure.widget.myTabLayout.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.home.HomePresenter;
import app.home.HomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop home tab: the mall banner over one goods list per category, "全部" first. It loads only the banner and
 * the categories; the sign-in and lucky-wheel answers of HomeView belong to the other home tab.
 */
public class HomeFragmentShop extends BaseFragment implements HomeView {
    public HomePresenter presenter;
    public Banner banner;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<Fragment> fragments;
    public List<String> tabTitles;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_shop;
    }

    @Override
    public void initViews() {
        banner = findView(R.id.banner);
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);
    }

    @Override
    public void initData() {
        presenter = new HomePresenter(context, this);
        presenter.loadBanners();
        presenter.loadGoodsClassify();
    }

    @Override
    public void showBanners(List<BannerBean> list) {
        // an answer that arrives after the user has left the home shell has no screen to show on
        if (!isAdded()) {
            return;
        }
        if (list == null || list.size() == 0) {
            // An empty or missing list hides the banner instead of showing an empty one.
            banner.setVisibility(View.GONE);
            return;
        }
        // Made visible again because an earlier empty answer may have hidden it.
        banner.setVisibility(View.VISIBLE);
        banner.setAdapter(new BannerImageAdapter<BannerBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                // Each image is loaded with rounded corners of radius 10 through GlideUtil.
                GlideUtil.loadRoundImage(context, data.getPath(), holder.imageView, 10);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(context));
    }

    @Override
    public void showBannerError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showGoodsClassify(List<GoodsClassifyBean> list) {
        if (!isAdded()) {
            return;
        }
        if (list == null) {
            // A missing list still yields the single "全部" tab.
            list = new ArrayList<>();
        }
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // An empty id makes the "全部" page. Every other page gets its category's id in list order,
        // and titles are added in the same order, so index i of both lists belongs together.
        fragments.add(GoodsListFragment.newInstance(""));
        tabTitles.add("全部");
        for (GoodsClassifyBean classify : list) {
            fragments.add(GoodsListFragment.newInstance(classify.getId()));
            tabTitles.add(classify.getGoodsName());
        }
        // The child fragment manager is used because the pages live inside this fragment; a second
        // answer replaces the whole adapter.
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments, tabTitles));
        // Keeps every page alive: 4 categories give 5 tabs and a limit of 4. With only "全部" the
        // limit is 0, which ViewPager raises to its default of 1.
        viewPager.setOffscreenPageLimit(tabTitles.size() - 1);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showGoodsClassifyError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showSign(SignBean bean) {
    }

    @Override
    public void showSignError(String error) {
    }

    @Override
    public void showSignResult(EmptyModel bean) {
    }

    @Override
    public void showSignResultError(String error) {
    }

    @Override
    public void showLuckyInfo(LuckyInfoBean bean) {
    }

    @Override
    public void showLuckyInfoError(String error) {
    }

    @Override
    public void showVipLucky(List<LuckyBean> beans) {
    }

    @Override
    public void showSendVipLuckyError(String error) {
    }

    @Override
    public void showSendLucky(LuckyBean bean) {
    }

    @Override
    public void showSendLuckyError(String error) {
    }

    @Override
    public void showLuckyGoods(List<LuckyGoodsBean> beans) {
    }

    @Override
    public void showLuckyGoodsError(String error) {
    }
}
