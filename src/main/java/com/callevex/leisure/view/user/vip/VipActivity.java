/*
 * Shows the user's VIP status and a paged VIP list, and reloads both on pull-down, on scrolling to
 * the end and when a VipRefEvent arrives. Requests go through VipPresenter, which answers through
 * the VipView callbacks. The fields page, loadMode and loading tie each request to how its reply
 * is applied: a refresh resets to page 1 and replaces the list, while load-more advances the page
 * and appends to it. The LoadMoreWrapper state controls further requests: it is 1 while a page
 * loads, 2 when more may follow, and 3 once the end is reached.
 */
package com.callevex.leisure.view.user.vip;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.od.R;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.adapter.user.VipListAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.VipRefEvent;
import com.callevex.leisure.bean.user.VipInfoBean;
import com.callevex.leisure.bean.user.VipListBean;
import com.callevex.leisure.util.rxbus.RxBus2;

import app.user.VipPresenter;
import app.user.VipView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity implements VipView {

    //页面控件--------------------------------------------------------------------------------------

    public View vipBgView;
    public TextView expireText;//到期时间
    public TextView dayLeftText;//时间
    public TextView rechargeButton;//充值按钮
    public LinearLayout vipInfoLayout;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    //列表相关---------------------------------------------------------------------------------------
    public VipListAdapter adapter;
    public LoadMoreWrapper loadMoreWrapper;
    /**
     * Number of the last page requested; it is advanced before each load-more request is sent.
     */
    public int page = 1;
    public int loadMode = 1;// 加载模式:1-刷新,2-加载更多
    /**
     * Set when a request is sent and cleared by its list reply or error; pull-down and scroll-end
     * triggers are ignored while it is true.
     */
    public boolean loading = false;
    public VipPresenter presenter;
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return 2131427397;
    }

    @Override
    public void initData2() {
        showTitle("VIP");
        vipBgView = findView(R.id.ll_vip);
        expireText = findView(R.id.tv_date);
        dayLeftText = findView(R.id.tv_time);
        rechargeButton = findView(R.id.submit);
        vipInfoLayout = findView(R.id.ll_date);
        // A successful payment on the recharge screen posts VipRefEvent, which reloads this screen
        // through onVipRefresh.
        rechargeButton.setOnClickListener((v)->{
           startActivity(new Intent(context, VipRechargeActivity.class));
        });
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * 展示vip列表
     */
    @Override
    public void showVipList(List<VipListBean> vipList) {
        // A null reply is treated as an empty page, so the size check below still runs and closes
        // the list.
        if (vipList == null) {
            vipList = new ArrayList<>();
        }
        refreshLayout.setRefreshing(false);
        // The request that produced this reply set loadMode: a refresh replaces the items and a
        // load-more appends them.
        if (loadMode == 1) {
            adapter.setVips(vipList);
        } else {
            adapter.addVips(vipList);
        }
        adapter.getVips();
        loading = false;
        // A page shorter than 10 items is taken as the last one. For example, 7 items set state 3,
        // and later scroll-end events return early. Exactly 10 items keep state 2, so one more
        // request is made; if it returns 0 items, the state becomes 3.
        if (vipList.size() < 10) {
            loadMoreWrapper.setLoadState(3);
        } else {
            loadMoreWrapper.setLoadState(2);
        }
    }

    @Override
    public void showVipInfo(VipInfoBean bean) {
        if (bean == null) {
            return;
        }
        //更新自己信息
        MySelfInfo.getInstance().setVip(bean.getVipFlag());
        MySelfInfo.getInstance().setVipTime(bean.getVipEndTime());
        String flag = bean.getVipFlag();
        // Only the flag "1" counts as active; any other value shows the recharge prompt and hides
        // the date row.
        if (flag.equals("1")) {
            vipBgView.setBackgroundResource(2131492983);
            expireText.setText("有效期至：" + bean.getVipEndTime());
            dayLeftText.setText(bean.getVipEndDays() + "天后到期");
            vipInfoLayout.setVisibility(View.VISIBLE);
        } else {
            vipBgView.setBackgroundResource(2131492984);
            expireText.setText("");
            dayLeftText.setText("您还未充值VIP，点击按钮充值");
            vipInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVipListError(String msg) {
        showShortToast(msg);
        loading = false;
        // Resets to state 2 rather than 3 so scrolling to the end can retry the failed page. The
        // page counter advanced by a load-more request is rolled back so the retry asks for it.
        if (loadMode == 2) {
            page--;
        }
        loadMoreWrapper.setLoadState(2);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showVipInfoError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void initListeners() {
        presenter = new VipPresenter(context, this);
        refreshData();
        //VIP变更通知刷新
        disposable = RxBus2.getInstance().toObservable(VipRefEvent.class, this::onVipRefresh);

    }

    public final void initRecyclerView() {
        recyclerView = findView(R.id.rv_child_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VipListAdapter(activity, new ArrayList<>());
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        recyclerView.setAdapter(loadMoreWrapper);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // One scroll cannot fire duplicate requests, and no request is sent after the last
                // page.
                if (loading) return;
                if (loadMoreWrapper.getLoadState() == 3) return;
                loadMoreWrapper.setLoadState(1);
                loadNextPage();
            }
        });
    }

    //初始化刷新控件
    public final void initRefreshLayout() {
        refreshLayout = findView(R.id.srl_parent_list);
        refreshLayout.setColorSchemeResources(2131034187);
        //刷新事件
        refreshLayout.setOnRefreshListener(() -> {
            // The pending request's reply or error stops the spinner.
            if (loading) return;
            refreshData();
        });
    }

    public final void requestPage(int page) {
        presenter.loadVipList(page);
    }

    public void loadNextPage() {
        loading = true;
        // The first load-more after a refresh asks for page 2; showVipListError undoes the
        // increment on failure.
        ++page;
        loadMode = 2;
        requestPage(page);
    }

    public final void refreshData() {
        refreshLayout.setRefreshing(true);
        // After pages 1 to 3 were shown, page goes back to 1, and the VIP info is reloaded along
        // with the list.
        page = 1;
        loading = true;
        loadMode = 1;
        requestPage(page);
        presenter.loadVipInfo();
    }

    private void onVipRefresh(VipRefEvent event) throws Exception {
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除订阅
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
