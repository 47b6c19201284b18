/*
 * Lets the user pick one of three VIP plans (year, season, month) and pay for it through WeChat.
 * initData2 binds the views, selects the year plan by default, registers the WeChat API and fills
 * the benefit text. initListeners then creates VipPayPresenter and requests the plan info. The
 * plan info fills the three cards and also enables payment. A tap on the recharge button sends
 * payType to the presenter, and the order reply is handed back to it with wxApi to start payment.
 * On success the screen closes and posts VipRefEvent.
 */
package com.callevex.leisure.view.user.vip;

import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.od.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.event.VipRefEvent;
import com.callevex.leisure.bean.order.OrderPayBean;
import com.callevex.leisure.bean.user.VipInfoBean;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dialog2.TwoButtonDialog;
import app.user.VipPayPresenter;
import app.user.VipPayView;

public class VipRechargeActivity extends BaseActivity implements VipPayView , View.OnClickListener {
    /**
     * The three plan cards; tapping one makes it the selected plan.
     */
    public View yearLayout;
    public View seasonLayout;
    public View monthLayout;
    public TextView yearAddiText;//年赠送
    public TextView seasonAddiText;//季赠送
    public TextView monthAddiText;//月赠送

    public TextView yearTitleText;//年标题
    public TextView seasonTitleText;//季标题
    public TextView monthTitleText;//月标题
    public TextView yearSalesText;//年销量
    public TextView seasonSalesText;//季销量
    public TextView monthSalesText;//月销量
    public TextView yearStockText;//年库存
    public TextView seasonStockText;//季库存
    public TextView monthStockText;//月库存
    public TextView yearPriceText;//年价格
    public TextView seasonPriceText;//季价格
    public TextView monthPriceText;//月价格
    public TextView yearOldPriceText;//年原价
    public TextView seasonOldPriceText;//季原价
    public TextView monthOldPriceText;//月原价
    /**
     * Only the icon of the selected plan is visible.
     */
    public ImageView yearCheckIcon;
    public ImageView seasonCheckIcon;
    public ImageView monthCheckIcon;

    public TextView rechargeButton;
    public TextView tipText;//说明提示

    //微信支付------------------------------------------------------------------------------------------
    public IWXAPI wxApi;
    /**
     * Selected plan, one of "year", "season" or "month"; it is passed unchanged to selectPayType
     * and payVip.
     */
    public String payType = "year";

    //数据-------------------------------------------------------------------------------------------
    public VipInfoBean vipInfo;
    public VipPayPresenter presenter;


    @Override
    public int getLayoutId() {
        return 2131427398;
    }

    @Override
    public void initData2() {
        showTitle("VIP充值");
        rechargeButton = findView(R.id.submit);
        tipText = findView(R.id.tv_tip);
        yearLayout = findView(R.id.ll_year);
        seasonLayout = findView(R.id.ll_season);
        monthLayout = findView(R.id.ll_month);
        //赠送
        yearAddiText = findView(R.id.tv_buy_year);
        seasonAddiText = findView(R.id.tv_buy_season);
        monthAddiText = findView(R.id.tv_buy_month);
        //标题
        yearTitleText = findView(R.id.tv_title_year);
        seasonTitleText =  findView(R.id.tv_title_season);
        monthTitleText =  findView(R.id.tv_title_month);
        //销量
        yearSalesText =  findView(R.id.tv_choose_box_yi);
        seasonSalesText =  findView(R.id.tv_choose_box_er);
        monthSalesText =  findView(R.id.tv_choose_box_san);
        //库存
        yearStockText =  findView(R.id.tv_yi_sell_out);
        seasonStockText =  findView(R.id.tv_er_sell_out);
        monthStockText =  findView(R.id.tv_san_sell_out);
        //价格
        yearPriceText =  findView(R.id.tv_input_year);
        seasonPriceText =  findView(R.id.tv_input_season);
        monthPriceText =  findView(R.id.tv_input_month);
        //划掉的旧价格
        yearOldPriceText =  findView(R.id.tv_old_price_year);
        seasonOldPriceText =  findView(R.id.tv_old_price_season);
        monthOldPriceText =  findView(R.id.tv_old_price_month);
        
        yearCheckIcon = findView(R.id.iv_checked_year);
        seasonCheckIcon = findView(R.id.iv_unchecked_season);
        monthCheckIcon = findView(R.id.iv_unchecked_month);
        //监听
        rechargeButton.setOnClickListener(this);
        yearLayout.setOnClickListener(this);
        seasonLayout.setOnClickListener(this);
        monthLayout.setOnClickListener(this);
        //默认选买年
        payType = "year";
        // Applying the default here makes the card styles match payType before any tap.
        selectPayType(payType);
        //注册微信
        registerWxApi();
        initTipText();
    }

    @Override
    public void initListeners() {
        presenter = new VipPayPresenter(context, this);
        presenter.subscribeWxPayEvent();
        presenter.loadVipInfo();
    }

    public final void registerWxApi() {
        // The same app id is used to create the API object and to register it.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public final void initTipText() {
        tipText = findView(R.id.tv_tip);
        // Six numbered benefit lines joined with line breaks; the scrolling method set below lets
        // the lines beyond the view's height be scrolled into view.
        String text =
                "1、vip使用大转盘免广告，并且汇总10次的抽奖结果（只要抽一次）\n" +
                "2、VIP在OTC同时可以挂2单\n" +
                "3、成为VIP会员可以享受平台手续费3%的分红\n" +
                "4、VIP在更多奖励里面获得的各项奖励高于普通会员\n" +
                "5、VIP会员到期后将不再享有以上权限\n" +
                "6、公司其他福利制度VIP优先！";
        tipText.setText(text);
        //设置如果超出限制则出现滚动条，允许滚动
        tipText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * 选择VIP套餐
     *
     * @param type 套餐类型
     */
    public final void selectPayType(String type) {
        // All three cards are reset to the unselected style first, so a previous selection is
        // cleared before the new one is highlighted.
        yearLayout.setBackgroundResource(2131165295);
        seasonLayout.setBackgroundResource(2131165295);
        monthLayout.setBackgroundResource(2131165295);

        yearTitleText.setTextColor(ContextCompat.getColor(context, 2131034209));
        seasonTitleText.setTextColor(ContextCompat.getColor(context, 2131034209));
        monthTitleText.setTextColor(ContextCompat.getColor(context, 2131034209));

        yearSalesText.setTextColor(ContextCompat.getColor(context, 2131034178));
        seasonSalesText.setTextColor(ContextCompat.getColor(context, 2131034178));
        monthSalesText.setTextColor(ContextCompat.getColor(context, 2131034178));

        yearStockText.setTextColor(ContextCompat.getColor(context, 2131034178));
        seasonStockText.setTextColor(ContextCompat.getColor(context, 2131034178));
        monthStockText.setTextColor(ContextCompat.getColor(context, 2131034178));

        yearCheckIcon.setVisibility(View.GONE);
        seasonCheckIcon.setVisibility(View.GONE);
        monthCheckIcon.setVisibility(View.GONE);

        // Only the card matching type gets the selected style and the check icon. For example,
        // "season" after "year" leaves the year card reset and highlights the season card. A value
        // other than the three names leaves every card unselected with no icon.
        if(type.equals("year")){
            yearLayout.setBackgroundResource(2131165329);
            yearTitleText.setTextColor(ContextCompat.getColor(context, 2131034187));
            yearSalesText.setTextColor(ContextCompat.getColor(context, 2131034190));
            yearStockText.setTextColor(ContextCompat.getColor(context, 2131034190));
            yearCheckIcon.setVisibility(View.VISIBLE);
        }else if(type.equals("season")){
            seasonLayout.setBackgroundResource(2131165329);
            seasonTitleText.setTextColor(ContextCompat.getColor(context, 2131034187));
            seasonSalesText.setTextColor(ContextCompat.getColor(context, 2131034190));
            seasonStockText.setTextColor(ContextCompat.getColor(context, 2131034190));
            seasonCheckIcon.setVisibility(View.VISIBLE);
        }else if(type.equals("month")){
            monthLayout.setBackgroundResource(2131165329);
            monthTitleText.setTextColor(ContextCompat.getColor(context, 2131034187));
            monthSalesText.setTextColor(ContextCompat.getColor(context, 2131034190));
            monthStockText.setTextColor(ContextCompat.getColor(context, 2131034190));
            monthCheckIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showVipInfoError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showPayError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showPayFailed() {
        showShortToast("支付失败");
    }

    @Override
    public void showPaySuccess() {
        showShortToast("支付成功");
        finish();
        // VipActivity subscribes to this event and reloads its list and header info when it
        // arrives.
        RxBus2.getInstance().post(new VipRefEvent());
    }

    @Override
    public void showOrderPay(OrderPayBean bean) {
        // Hands the order bean received from the presenter back to it, together with the
        // registered wxApi.
        presenter.startWxPay(bean, wxApi);
    }

    @Override
    public void showVipInfo(VipInfoBean bean) {
        // Storing the bean lets the recharge button in onClick proceed to payment.
        vipInfo = bean;
        //赠送
        yearAddiText.setText(bean.getVipYearAddiStr());
        seasonAddiText.setText(bean.getVipSeasonAddiStr());
        monthAddiText.setText(bean.getVipMonthAddiStr());
        //默认样式
        yearAddiText.setTextColor(ContextCompat.getColor(context, 2131034178));
        seasonAddiText.setTextColor(ContextCompat.getColor(context, 2131034178));
        monthAddiText.setTextColor(ContextCompat.getColor(context, 2131034178));
        yearAddiText.setBackgroundResource(2131165316);
        seasonAddiText.setBackgroundResource(2131165316);
        monthAddiText.setBackgroundResource(2131165316);
        //如有赠送则高亮
        if (!TextUtils.isEmpty(bean.getVipYearAddi())) {
            yearAddiText.setBackgroundResource(2131165327);
            yearAddiText.setTextColor(ContextCompat.getColor(context, 2131034187));
        }
        if (!TextUtils.isEmpty(bean.getVipSeasonAddi())) {
            seasonAddiText.setBackgroundResource(2131165327);
            seasonAddiText.setTextColor(ContextCompat.getColor(context, 2131034187));
        }
        if (!TextUtils.isEmpty(bean.getVipMonthAddi())) {
            monthAddiText.setBackgroundResource(2131165327);
            monthAddiText.setTextColor(ContextCompat.getColor(context, 2131034187));
        }

        //价格
        yearPriceText.setText("¥" + bean.getVipYear() + "/年");
        seasonPriceText.setText("¥" + bean.getVipSeason() + "/季");
        monthPriceText.setText("¥" + bean.getVipMonth() + "/月");
        //原本价格
        yearOldPriceText.setText(bean.getVipYearOld());
        seasonOldPriceText.setText(bean.getVipSeasonOld());
        monthOldPriceText.setText(bean.getVipMonthOld());
        //设置划掉
        yearOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        seasonOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        monthOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //销量
        yearSalesText.setText("销量 "+bean.getVipYearSales());
        seasonSalesText.setText("销量 "+bean.getVipSeasonSales());
        monthSalesText.setText("销量 "+bean.getVipMonthSales());
        //剩余
        yearStockText.setText("剩余 "+bean.getVipYearStock());
        seasonStockText.setText("剩余 "+bean.getVipSeasonStock());
        monthStockText.setText("剩余 "+bean.getVipMonthStock());
    }


    private void onRechargeRetry(View view) {
        // Reloads the plan info; once it arrives, vipInfo is set and the next tap on the button
        // proceeds to payment.
        presenter.loadVipInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Without plan info no payment is started; the dialog's confirm button retries
                // loading the info instead.
                if (vipInfo == null) {
                    TwoButtonDialog dialog = new TwoButtonDialog(context);
                    dialog.setMessage("数据获取失败,请刷新");
                    dialog.setOnConfirmListener(view -> onRechargeRetry(view));
                    dialog.show();
                    return;
                }
                // Pays for the plan chosen by the last card tap, or for the year plan if none was
                // tapped.
                presenter.payVip(payType);
                break;
            case R.id.ll_year:
                // Each card tap records the plan and restyles all three cards.
                payType = "year";
                selectPayType(payType);
                break;
            case R.id.ll_season:
                payType = "season";
                selectPayType(payType);
                break;
            case R.id.ll_month:
                payType = "month";
                selectPayType(payType);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscription once the screen is destroyed.
        presenter.releaseSubscription();
    }
}
