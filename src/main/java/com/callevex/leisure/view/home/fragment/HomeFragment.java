/*
 * Runs the home screen: a banner carousel, a pager of goods-category tabs, a lucky-draw wheel and
 * a daily sign-in prompt, all filled by a HomePresenter that reports back through the HomeView
 * callbacks. initViews wires the widgets, and initData then creates the presenter and calls
 * refreshData, which starts five separate loads whose callbacks write the shared fields signBean,
 * luckyInfo, luckyGoods, luckyBeans and prizeWon. For non-VIP users, a draw or a sign-in first
 * opens IncentiveVideoActivity. Its outcome comes back on RxBus2 as an IncentiveVideoEvent, which
 * makes the presenter send the draw or sign request. A HomeRefEvent or a pull-to-refresh reloads
 * everything, and onDestroy disposes both bus subscriptions.
 */
package com.callevex.leisure.view.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.callevex.leisure.R;
import com.callevex.leisure.adapter.base.BaseFragmentAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.HomeRefEvent;
import com.callevex.leisure.bean.event.IncentiveVideoEvent;
import com.callevex.leisure.bean.goods.GoodsClassifyBean;
import com.callevex.leisure.bean.home.BannerBean;
import com.callevex.leisure.bean.home.LuckyBean;
import com.callevex.leisure.bean.home.LuckyGoodsBean;
import com.callevex.leisure.bean.home.LuckyInfoBean;
import com.callevex.leisure.bean.home.SignBean;
import com.callevex.leisure.util.DateUtil;
import com.callevex.leisure.util.SPUtils;
import com.callevex.leisure.util.glide.GlideUtil;
import com.callevex.leisure.util.log.LogUtil;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.goods.GoodsListFragment;
import com.callevex.leisure.view.home.IndexActivity;
import com.callevex.leisure.view.luck.LuckyMoreActivity;
import com.callevex.leisure.view.luck.LuckyRecordActivity;
import com.callevex.leisure.view.other.IncentiveVideoActivity;
import com.callevex.leisure.widget.MyLuckyView;
import com.callevex.leisure.widget.myTabLayout.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.dialog2.ImageDialog;
import app.dialog2.LuckyDialog;
import app.dialog2.SignDialog;
import app.dialog2.SimpleDialog;
import app.dialog2.SingleButtonDialog;
import app.home.HomePresenter;
import app.home.HomeView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeView {
    public HomePresenter presenter;
    public Disposable homeRefDisposable;
    public ImageView signIcon;
    public SignBean signBean;
    public LuckyInfoBean luckyInfo;
    public LuckyBean prizeWon;
    public List<LuckyGoodsBean> luckyGoods;
    public List<LuckyBean> luckyBeans;
    /**
     * Set when the sign dialog opens and cleared only in initSignTime; showSign and showLuckyInfo
     * both check it, so the prompt pops up automatically at most once per view setup.
     */
    public boolean signDialogShown = false;
    public Disposable videoEventDisposable;

    private void onHomeRefEvent(HomeRefEvent event) throws Exception {
        refreshData();
    }

    /**
     * Only flag 0 leads to a request; any other flag is ignored. The type string matches the
     * "type" extra put on the video intent, so "lucky" sends a draw and "sign" sends the sign-in.
     */
    private void onIncentiveVideoEvent(IncentiveVideoEvent event) throws Exception {
        if (event.getFlag() != 0) {
            return;
        }
        if (event.getType().equals("lucky")) {
            presenter.sendLucky();
        } else if (event.getType().equals("sign")) {
            presenter.sign();
        }
    }

    private void onSignIconClick(View v) {
       showSignDialog();
    }

    public SignDialog signDialog;

    /**
     * Needs both signBean and luckyInfo, because the sign bean comes from the sign load and the
     * day count and signed state come from the lucky-info load. Until both have arrived it does
     * nothing. The dialog's sign action only starts the video; the real sign request waits for the
     * video event.
     */
    public void showSignDialog() {
        if (signBean == null || luckyInfo == null) {
            return;
        }
        signDialogShown = true;
        signDialog = new SignDialog(context);
        signDialog.setBean(signBean);
        signDialog.setDay(luckyInfo.getSignDaysInt());
        // A sign flag of "1" marks today as already signed.
        signDialog.setSigned(luckyInfo.getSignFlag().equals("1"));
        signDialog.setOnSignListener(this::startSignVideo);
        signDialog.show();
    }

    public TextView cityView;
    public final void initCity() {
        cityView = findView(R.id.cityView);
        cityView.setText(MySelfInfo.getInstance().getUserCity());
    }

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public List<Fragment> fragments;
    public List<String> tabTitles;

    public ImageView homeIcon;
    public Banner banner;

    /**
     * Rebuilt from scratch on every category load, with a new adapter each time. Two fixed tabs
     * come first, with ids "" and "-1", followed by one tab per category. For example, three
     * categories give five tabs.
     */
    public final void setupTabs(List<GoodsClassifyBean> classifyBeans) {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        fragments.add(GoodsListFragment.newInstance(""));
        tabTitles.add("全部");

        fragments.add(GoodsListFragment.newInstance("-1"));
        tabTitles.add("推荐");

        for (int i = 0; i < classifyBeans.size(); i++) {
            fragments.add(GoodsListFragment.newInstance(classifyBeans.get(i).getId()));
            tabTitles.add(classifyBeans.get(i).getGoodsName());
        }

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, tabTitles);

        viewPager.setAdapter(adapter);
        // Keeps every page except the visible one in memory; with five tabs the limit is 4, so no
        // tab page is dropped while swiping.
        viewPager.setOffscreenPageLimit(tabTitles.size() - 1);

        tabLayout.setupWithViewPager(viewPager);
    }

    public MyLuckyView luckyView;

    public final void initLuckyView() {
        luckyView = findView(R.id.luckyView);
        luckyView.setCallback(new MyLuckyView.LuckyCallback() {
            @Override
            public void onRuleClicked() {
                startActivity(new Intent(context, LuckyMoreActivity.class));
            }

            @Override
            public void onBackClicked() {
                startActivity(new Intent(context, LuckyRecordActivity.class));
            }

            @Override
            public void onLuckFinished() {
                // VIP draws have already finished on the server, and showVipLucky stored their
                // results in luckyBeans. Only entries flagged "1" count as wins. If there are
                // none, the user is offered a video draw instead.
                if (MySelfInfo.getInstance().isVip()) {
                    presenter.loadLuckyInfo();
                    if (luckyBeans == null) {
                        return;
                    }
                    List<LuckyBean> prizeBeans = getWinningPrizes(luckyBeans);
                    if (prizeBeans.size() > 0) {
                        LuckyDialog dialog = new LuckyDialog(context);
                        dialog.setData(prizeBeans);
                        dialog.show();
                    } else {
                        showIncentiveDialog();
                    }
                } else {
                    // For a non-VIP draw, prizeWon was set by showSendLucky before the wheel
                    // started turning, and its flag decides whether the prize dialog or the video
                    // offer appears.
                    presenter.loadLuckyInfo();
                    if (prizeWon.getPrizeFlag().equals("1")) {
                        ImageDialog dialog = new ImageDialog(context);
                        dialog.setMessage(prizeWon.getPrizeName());
                        dialog.setImageUrl(prizeWon.getPrizeLogo());
                        dialog.show();
                    } else {
                        showIncentiveDialog();
                    }
                }

            }

            @Override
            public void onStartClicked() {
                if (luckyInfo == null) {
                    return;
                }
                // Times at or above total times means no draws are left. For example, times 3 and
                // total 3 makes the click do nothing.
                if (luckyInfo.getTimesInt() >= luckyInfo.getTotalTimesInt()) {
                    return;
                }
                if (MySelfInfo.getInstance().isVip()) {
                    presenter.sendVipLucky();
                } else {
                    Intent intent = new Intent(context, IncentiveVideoActivity.class);
                    intent.putExtra("type", "lucky");
                    intent.putExtra("post_id", "YOUR_LUCKY_AD_POST_ID");
                    startActivity(intent);
                }
            }
        });

        // Kept so that onDestroy can dispose it; the subscription hands events to
        // onIncentiveVideoEvent.
        videoEventDisposable = RxBus2.getInstance().toObservable(IncentiveVideoEvent.class, this::onIncentiveVideoEvent);
    }

    /**
     * Copies into a new list the entries whose prize flag is "1", keeping their order and leaving
     * the input list unchanged. If no entry matches, the result is an empty list.
     */
    public final List<LuckyBean> getWinningPrizes(List<LuckyBean> received) {
        List<LuckyBean> list = new ArrayList<>();
        for (int i = 0; i < received.size(); i++) {
            if (received.get(i).getPrizeFlag().equals("1")) {
                list.add(received.get(i));
            }
        }
        return list;
    }

    public SimpleDialog incentiveDialog;

    /**
     * The dialog is created on the first call and reused after that, so its callback is set only
     * once.
     */
    public final void showIncentiveDialog() {
        if (incentiveDialog == null) {
            incentiveDialog = new SimpleDialog(context);
            incentiveDialog.setCallback(this::startLuckyVideo);
        }
        incentiveDialog.show();
    }

    private void startLuckyVideo() {
        if (luckyInfo == null) {
            return;
        }
        // Repeats the remaining-draw check from onStartClicked, because this dialog can be reached
        // after the last draw has been used.
        if (luckyInfo.getTimesInt() >= luckyInfo.getTotalTimesInt()) {
            return;
        }
        Intent intent = new Intent(context, IncentiveVideoActivity.class);
        intent.putExtra("type", "lucky");
        intent.putExtra("post_id", "YOUR_LUCKY_AD_POST_ID");
        startActivity(intent);
    }

    /**
     * Unlike the draw video, this one has no count check; the sign dialog itself carries the
     * signed state.
     */
    private void startSignVideo() {
        Intent intent = new Intent(context, IncentiveVideoActivity.class);
        intent.putExtra("type", "sign");
        intent.putExtra("post_id", "YOUR_SIGN_AD_POST_ID");
        startActivity(intent);
    }

    /**
     * Each slide loads its path with rounded corners of radius 10. The lifecycle observer ties
     * banner playback to this fragment.
     */
    public void showBanners2(List<BannerBean> beans) {
        banner.setAdapter(new BannerImageAdapter<BannerBean>(beans) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                GlideUtil.loadRoundImage(context, data.getPath(), holder.imageView, 10);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(context));
    }

    /**
     * Compares today's date in yyyyMMdd form with the stored showSignTime. On a new day it stores
     * today and clears unRemindSign, so the automatic sign prompt can appear again. On the same
     * day the stored choice is kept.
     */
    public void initSignTime() {
        signDialogShown = false;
        String showSignTime = DateUtil.dateToStr(DateUtil.getNowDate(), "yyyyMMdd");
        LogUtil.e("签到当前时间:" + showSignTime);
        String signOldTime = SPUtils.getInstance().getString("showSignTime","");
        LogUtil.e("签到历史时间:" + signOldTime);
        if (!showSignTime.equals(signOldTime)) {
            SPUtils.getInstance().putString("showSignTime",showSignTime);
            SPUtils.getInstance().putBoolean("unRemindSign",false);
        }
    }

    public final void initSignIcon() {
        signIcon = findView(R.id.signIcon);
        signIcon.setOnClickListener(v -> onSignIconClick(v));
    }

    public AppBarLayout appBarLayout;
    public SwipeRefreshLayout refreshLayout;

    public final void initRefresh() {
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.color_f75b0c);
        refreshLayout.setOnRefreshListener(() -> onRefreshRequested());
    }

    private void onRefreshRequested() {
        refreshData();
    }

    public final void initAppBar() {
        appBarLayout = findView(R.id.app_bar);
        // The offset is 0 when the app bar is fully expanded and negative once it scrolls up.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        // Posted because the CoordinatorLayout behavior is read from the layout params, which are
        // only in place once the view is laid out.
        appBarLayout.post(() -> disableAppBarDrag());
    }

    /**
     * Pull-to-refresh is allowed only when the app bar is fully expanded, so a downward scroll
     * while it is collapsed moves the content back instead of starting a reload.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 根据AppBar的偏移量来控制SwipeRefreshLayout是否可用
        if (verticalOffset >= 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    private void disableAppBarDrag() {
        // 拖拽回调始终允许拖动
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    @Override
    public void showVipLucky(List<LuckyBean> list) {
        // Stores the draw results that onLuckFinished filters once the wheel stops.
        luckyBeans = list;
        luckyView.setLuckClick(true);
    }

    @Override
    public void showSign(SignBean signBean) {
        this.signBean = signBean;
        // Shows the prompt automatically only if lucky info has arrived, the prompt has not been
        // shown yet, the user has not turned reminders off, today is unsigned and the hosting
        // IndexActivity is not updating. The host must be an IndexActivity, or the cast fails.
        if (luckyInfo != null && !signDialogShown && !SPUtils.getInstance().getBoolean("unRemindSign")
                && !luckyInfo.getSignFlag().equals("1") && !((IndexActivity)activity).isUpdating()) {
            showSignDialog();
        }
    }

    @Override
    public void showSendVipLuckyError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showSignError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showSignResult(EmptyModel model) {
        SingleButtonDialog dialog = new SingleButtonDialog(context);
        dialog.setMessage("签到成功");
        dialog.show();
        // Reloads lucky info so the sign flag and day count shown in the dialog reflect the new
        // sign-in.
        presenter.loadLuckyInfo();
    }

    @Override
    public void showSignResultError(String msg) {
        showShortToast(msg);
    }


    @Override
    public void showSendLucky(LuckyBean luckyBean) {
        // Saved for onLuckFinished, which reads its prize flag, name and logo.
        prizeWon = luckyBean;
        int count = 0;
        // Looks for the prize id in the loaded wheel goods to find where the spin should stop.
        // Stays at 0 when the goods are not loaded or no id matches.
        for (int i = 0; luckyGoods != null && i < luckyGoods.size(); i++) {
            if (luckyGoods.get(i).getId().equals(luckyBean.getPrizeId())) {
                count = i;
                break;
            }
        }
        // The stop position is one-based: a prize at index 2 gives startSpin(true, 3), and a prize
        // that is not found gives 1.
        luckyView.startSpin(true,count+1);
    }

    @Override
    public void showSendLuckyError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLuckyInfo(LuckyInfoBean info) {
        luckyInfo = info;
        luckyView.setCenterViewStr(info.getTimeStr());
        luckyView.setTitle(info.getLotteryMsg());
        // Picks the centre image: "next time" when no draws are left, otherwise a VIP start image
        // or a video image depending on membership.
        if (info.getTimesInt() >= info.getTotalTimesInt()) {
            luckyView.setCenterViewImg(R.mipmap.mp_home_nexttime);
        } else {
            if (MySelfInfo.getInstance().isVip()) {
                luckyView.setCenterViewImg(R.mipmap.mp_home_startvip);
            } else {
                luckyView.setCenterViewImg(R.mipmap.mp_home_videolegend);
            }
        }
        // Uses the same conditions as showSign, with luckyInfo just assigned. Whichever of the
        // sign and lucky-info loads finishes second opens the prompt, because showSignDialog
        // returns early while either value is still null.
        if (!signDialogShown && !SPUtils.getInstance().getBoolean("unRemindSign") && !luckyInfo.getSignFlag().equals("1")) {
            if (((IndexActivity)activity).isUpdating()) {
                return;
            }
            showSignDialog();
        }
    }

    @Override
    public void showLuckyInfoError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLuckyGoods(List<LuckyGoodsBean> goods) {
        // A null result is replaced with an empty list, so the wheel and the prize lookup in
        // showSendLucky never see null.
        if (goods == null) {
            goods = new ArrayList<>();
        }
        luckyGoods = goods;
        luckyView.setData(goods);
    }

    @Override
    public void showLuckyGoodsError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showBannerError(String msg) {
        // Only the banner callbacks stop the refresh spinner, so it hides when banners arrive,
        // even if other loads are still running.
        refreshLayout.setRefreshing(false);
        showShortToast(msg);
    }

    @Override
    public void showGoodsClassifyError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showBanners(List<BannerBean> list) {
        refreshLayout.setRefreshing(false);
        if (list == null || list.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            showBanners2(list);
        }
    }

    @Override
    public void showGoodsClassify(List<GoodsClassifyBean> list) {
        // A null category list still produces the two fixed tabs.
        if (list == null) {
            list = new ArrayList<>();
        }
        setupTabs(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {
        homeIcon = findView(R.id.homeIcon);
        banner = findView(R.id.banner);
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);
        homeIcon.setOnClickListener(this);

        initLuckyView();
        initSignIcon();
        initRefresh();
        initCity();
        initAppBar();
        initSignTime();
    }

    @Override
    public void initData() {
        // The presenter receives this fragment as its view, so every load started by refreshData
        // reports back through the methods above.
        presenter = new HomePresenter(context,this);
        refreshData();
        homeRefDisposable = RxBus2.getInstance().toObservable(HomeRefEvent.class, this::onHomeRefEvent);
    }

    /**
     * Starts all five loads together and shows the spinner. Their responses may come back in any
     * order, which is why the sign prompt checks both signBean and luckyInfo.
     */
    public final void refreshData() {
        refreshLayout.setRefreshing(true);
        presenter.loadBanners();
        presenter.loadGoodsClassify();
        presenter.loadSignInfo();
        presenter.loadLuckyGoods();
        presenter.loadLuckyInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        // Disposes both RxBus2 subscriptions so that events after destruction no longer reach this
        // fragment or its presenter. It also stops the banner.
        super.onDestroy();
        if (homeRefDisposable != null && !homeRefDisposable.isDisposed()) {
            homeRefDisposable.dispose();
        }
        if (videoEventDisposable != null && !videoEventDisposable.isDisposed()) {
            videoEventDisposable.dispose();
        }
        if (banner != null){
            banner.stop();
        }
    }

 }
