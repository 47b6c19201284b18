/*
 * initViews wires the header views, the six order entries and a four-column service grid built
 * from MyTabBean's service list. initData creates UserInfoPresenter2, loads the user once and
 * subscribes to MyRefEvent for later reloads. Every answer goes through showUserInfo, which first
 * stores the user in MySelfInfo and then fills the header. Clicks are routed by the view tapped:
 * order entries by their index, grid entries by id through openTab, and balances by a type string.
 * The MyRefEvent subscription lives until onDestroy, so it keeps reloading while the tab is
 * hidden.
 */
package com.callevex.leisure.view.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.user.MyTabAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.MyRefEvent;
import com.callevex.leisure.bean.login.UserInfo;
import com.callevex.leisure.bean.my.MyTabBean;
import com.callevex.leisure.util.glide.GlideUtil;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.collection.CollectionSetActivity;
import com.callevex.leisure.view.order.OrderListActivity;
import com.callevex.leisure.view.scroll.MyScrollActivity;
import com.callevex.leisure.view.user.AccountActivity;
import com.callevex.leisure.view.user.ChairActivity;
import com.callevex.leisure.view.user.InviteActivity;
import com.callevex.leisure.view.user.XDChangeActivity;
import com.callevex.leisure.view.user.assetRecord.AssetRecordActivity;
import com.callevex.leisure.view.user.partner.PartnerActivity;
import com.callevex.leisure.view.user.security.AuthenticationActivity;
import com.callevex.leisure.view.user.security.SecurityHomeActivity;
import com.callevex.leisure.view.user.team.TeamActivity;
import com.callevex.leisure.view.user.vip.VipActivity;

import app.user.UserInfoPresenter2;
import app.user.UserInfoView2;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

/**
 * The "my" tab: the user header (avatar, nickname, codes, VIP, balances) and the service menu of MyTabBean, each
 * entry opening its screen by id. The header reloads when shown and on MyRefEvent.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, UserInfoView2 {

    public ImageView avatarView;
    public TextView nicknameText, myCodeText, vipText, xdText, dhzText, gxdText, ksedText, hydText, chairText;
    public RecyclerView serviceList;
    /** The order row: all orders, then one entry per tab of OrderListActivity ("pos" 1 to 4), then refunds, which have none. */
    public List<View> orderEntries;
    public List<MyTabBean> tabs;
    public MyTabAdapter tabAdapter;
    public UserInfoPresenter2 presenter;
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initViews() {
        avatarView = findView(R.id.iv_head);
        nicknameText = findView(R.id.tv_nickname);
        myCodeText = findView(R.id.tv_myCode);
        vipText = findView(R.id.tv_vip);
        xdText = findView(R.id.tv_xd);
        dhzText = findView(R.id.tv_dhz);
        gxdText = findView(R.id.tv_gxd);
        ksedText = findView(R.id.tv_ksed);
        hydText = findView(R.id.tv_hyd);
        chairText = findView(R.id.tv_chair);
        orderEntries = Arrays.asList(findView(R.id.view_order_title), findView(R.id.ll_order_pay), findView(R.id.ll_order_wait),
                findView(R.id.ll_order_receive), findView(R.id.ll_order_evaluate), findView(R.id.ll_order_refund));
        // Only these views and the order entries get this listener, which onClick relies on when
        // it falls through to the balances.
        for (View v : new View[]{avatarView, nicknameText, vipText, xdText, dhzText, gxdText, ksedText, hydText, chairText}) {
            v.setOnClickListener(this);
        }
        for (View v : orderEntries) {
            v.setOnClickListener(this);
        }
        serviceList = findView(R.id.recycler_view_service);
        serviceList.setLayoutManager(new GridLayoutManager(context, 4));
        tabs = new MyTabBean().getDatasService();
        tabAdapter = new MyTabAdapter(context, tabs);
        // The grid position maps back into tabs, and the entry's id, not its position, picks the
        // screen.
        tabAdapter.setOnItemClickListener(position -> openTab(tabs.get(position).getId()));
        serviceList.setAdapter(tabAdapter);
    }

    @Override
    public void initData() {
        presenter = new UserInfoPresenter2(context, this);
        presenter.loadUserInfo();
        // The consumer runs on the main thread, as RxBus2 delivers there.
        disposable = RxBus2.getInstance().toObservable(MyRefEvent.class, event -> presenter.loadUserInfo());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads each time the tab is shown again after being hidden, so values changed on
            // other screens appear.
            presenter.loadUserInfo();
        }
    }

    /** The menu entry's screen, by the entry's id (MyTabBean); OTC (10) is another app and opens nothing here. */
    public void openTab(int id) {
        Class<?> screen;
        switch (id) {
            case 1: screen = TeamActivity.class; break;
            case 2: screen = SecurityHomeActivity.class; break;
            case 3: screen = AssetRecordActivity.class; break;
            case 4: screen = InviteActivity.class; break;
            case 6: screen = PartnerActivity.class; break;
            case 8: screen = XDChangeActivity.class; break;
            case 9: screen = MyScrollActivity.class; break;
            case 11: screen = VipActivity.class; break;
            case 12: screen = CollectionSetActivity.class; break;
            case 13: screen = AuthenticationActivity.class; break;
            // Any id without a case, such as 5 or 7, returns without starting anything.
            default: return;
        }
        startActivity(new Intent(context, screen));
    }

    @Override
    public void onClick(View v) {
        // indexOf gives -1 for any view outside the order row.
        int orderTab = orderEntries.indexOf(v);
        if (orderTab >= 0) {
            // Indexes 0 to 4 pass straight through as pos; the refund entry, index 5, opens the
            // list at pos 0.
            startActivity(new Intent(context, OrderListActivity.class).putExtra("pos", orderTab < 5 ? orderTab : 0));
        } else if (v == vipText) {
            startActivity(new Intent(context, VipActivity.class));
        } else if (v == chairText) {
            startActivity(new Intent(context, ChairActivity.class));
        } else if (v == avatarView || v == nicknameText) {
            startActivity(new Intent(context, AccountActivity.class));
        } else {
            // a balance opens its records (AssetRecordActivity's "type")
            String type = v == xdText ? "xd" : v == dhzText ? "dhz" : v == gxdText ? "gxd" : v == ksedText ? "ksed" : "hyd";
            startActivity(new Intent(context, AssetRecordActivity.class).putExtra("type", type));
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // MySelfInfo is updated before the header because the vipText line reads isVip, which
        // depends on the flag set just below.
        MySelfInfo.getInstance().setUserInfo(userInfo);
        MySelfInfo.getInstance().setVip(userInfo.getVipFlag());
        MySelfInfo.getInstance().setVipTime(userInfo.getVipEndTime());
        GlideUtil.loadCircleImage(context, userInfo.getAvatar(), avatarView);
        nicknameText.setText(userInfo.getNickname());
        myCodeText.setText("邀请码：" + userInfo.getMycode());
        // A VIP sees the end date after the prefix; anyone else sees the prompt to open VIP.
        vipText.setText(MySelfInfo.getInstance().isVip() ? "VIP 有效期至：" + userInfo.getVipEndTime() : "开通VIP");
        xdText.setText("闲豆 " + userInfo.getXd());
        dhzText.setText("兑换值 " + userInfo.getDhz());
        gxdText.setText("贡献值 " + userInfo.getGxd());
        ksedText.setText("可售额度 " + userInfo.getKsed());
        hydText.setText("活跃度 " + userInfo.getHydSelf());
    }

    @Override
    public void showUserInfoFault(String error) {
        showShortToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the MyRefEvent subscription; otherwise the bus would keep calling into a destroyed
        // fragment.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
