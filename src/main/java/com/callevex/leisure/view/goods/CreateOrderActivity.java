/*
 * Shows an order confirmation screen for a single goods item passed in the launching intent, and
 * saves and pays that order through ConfirmOrderPresenter, which reports back through the
 * ConfirmOrderView methods here. initData2 reads the quantity and goods and binds the views.
 * initListeners then creates the presenter, requests the address list and subscribes to
 * AddressSelEvent before filling in the goods section. The delivery address comes either from the
 * default entry of the loaded list or from an AddressSelEvent, and both paths write it into
 * orderConfirm and courierId. Submitting first saves the order to obtain orderNo, then pays it by
 * money or by points according to payType.
 */
package com.callevex.leisure.view.goods;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.iBookStar.R;
import com.callevex.leisure.MyApplication;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.address.AddressBean;
import com.callevex.leisure.bean.event.AddressSelEvent;
import com.callevex.leisure.bean.event.CarRefEvent;
import com.callevex.leisure.bean.goods.GoodsDetailBean;
import com.callevex.leisure.bean.order.OrderConfirmBean;
import com.callevex.leisure.bean.order.OrderConfirmGoodsBean;
import com.callevex.leisure.bean.order.OrderPayBean;
import com.callevex.leisure.util.DecimalUtil;
import com.callevex.leisure.util.LoginUtil;
import com.callevex.leisure.util.MyTextWatcher.MyTextWatcher;
import com.callevex.leisure.util.ToastUtil;
import com.callevex.leisure.util.glide.GlideUtil;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.address.AddressSetActivity;
import com.callevex.leisure.widget.NumberEtView;
import com.callevex.leisure.wxapi.PayFailedActivity;
import com.callevex.leisure.wxapi.PaySuccessActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.order.ConfirmOrderView;
import app.order.ConfirmOrderPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @annotation:
 * 商品下单.
 */
public class CreateOrderActivity extends BaseActivity implements View.OnClickListener, ConfirmOrderView {

    public TextView addAddressText;
    public TextView courierNameText;
    public TextView courierPhoneText;
    public TextView courierAddressText;
    public TextView changeAddressText;
    public TextView moneyPayTab;
    public TextView pointPayTab;
    public Group addressGroup;

    // 商品图片
    public ImageView goodsImage;
    // 商品名称
    public TextView goodsNameText;
    // 单价
    public TextView unitPriceText;
    // 单价（积分）
    public TextView unitPointText;
    // 运费
    public TextView freightText;
    // 商品数量
    public NumberEtView quantityInput;
    // 共计XX件
    public TextView quantityText;
    // 小计
    public TextView totalPriceText;
    // 合计XX闲豆
    public TextView totalPointText;
    // 提交
    public TextView submitButton;

    /**
     * Holds either "money" or "point". The tab clicks change it together with orderConfirm's pay
     * type, and refreshPayTypeVisibility and submitPayment read it.
     */
    public String payType = "money";
    public IWXAPI wxApi;

    /**
     * Number of units to order. Both the NumberEtView callback and the text watcher write it, so
     * it can be 0 while the input field is empty.
     */
    public int quantity;
    /**
     * Request body that fills up over time: address handlers set the courier fields, tab clicks
     * set the pay type, and buildOrderConfirm adds goods and totals just before saveOrder.
     */
    public OrderConfirmBean orderConfirm = new OrderConfirmBean();
    public AddressBean selectedAddress;
    public GoodsDetailBean goods;
    /**
     * Id of the chosen address. The submit click passes it to LoginUtil.verifyEmpty and returns
     * without saving when that check fails.
     */
    public String courierId;
    public ConfirmOrderPresenter orderPresenter;
    public Disposable disposable;
    /**
     * Empty until onOrderSaved stores the saved order's id. While it is non-empty, submit pays the
     * existing order instead of saving another one, and onResume clears it again.
     */
    public String orderNo = "";

    /**
     * Needs bindViews to have run and goods to be set, because every line here writes a view from
     * goods. It ends by recomputing totals and showing the total that matches payType.
     */
    public final void bindGoodsInfo() {
        GlideUtil.loadImage(context, goods.getGoodsImg(), goodsImage);
        goodsNameText.setText(goods.getGoodsName());
        unitPriceText.setText("单价：" + goods.getUnitPriceStr());
        unitPointText.setText(goods.getUnitPointStr());
        freightText.setText(goods.getFreightPriceStr2());
        quantityInput.showNum(quantity);
        refreshSummary();
        refreshPayTypeVisibility();
    }

    /**
     * Example: quantity 3, unit price 12.5 and unit points 100 give totalPrice 37.5 and totalPoint
     * 300. Freight goes into courierPrice once and is not multiplied or added to totalPrice here,
     * unlike the on-screen total in refreshSummary.
     */
    public final void buildOrderConfirm() {
        List<OrderConfirmGoodsBean> goodsList = new ArrayList<>();
        OrderConfirmGoodsBean goodsBean = new OrderConfirmGoodsBean();
        goodsBean.setGoodsId(goods.getId());
        goodsBean.setQty(quantity);
        goodsList.add(goodsBean);

        orderConfirm.setTotalPrice(DecimalUtil.multiply(quantity, goods.getUnitPriceFloat()));
        orderConfirm.setTotalPoint(goods.getUnitPointInt() * quantity);
        orderConfirm.setCourierPrice(goods.getFreightPriceFloat());
        orderConfirm.setGoods(goodsList);
    }

    @Override
    public void initData2() {
        showTitle("确认订单");
        // Quantity falls back to 1 when no "num" extra was sent. The goods arrive as a
        // Serializable extra, which GoodsDetailActivity puts under "goods".
        quantity = intent.getIntExtra("num", 1);
        goods = (GoodsDetailBean) intent.getSerializableExtra("goods");

        // Views must be bound here, because initListeners later calls bindGoodsInfo, which writes
        // to them.
        bindViews();
        initWxApi();
    }

    private void bindViews() {
        addAddressText = findView(R.id.tv_address);
        courierNameText = findView(R.id.tv_courier_name);
        courierPhoneText = findView(R.id.tv_courier_phone);
        courierAddressText = findView(R.id.tv_courier_address);
        changeAddressText = findView(R.id.tv_change_address);
        moneyPayTab = findView(R.id.tv_money_pay);
        pointPayTab = findView(R.id.tv_point_pay);
        goodsImage = findView(R.id.iv_img);
        goodsNameText = findView(com.od.R.id.tv_name);
        unitPriceText = findView(R.id.tv_unit_price);
        totalPointText = findView(R.id.tv_total_point);
        freightText = findView(R.id.tv_freight);
        quantityText = findView(R.id.tv_quantity);
        totalPriceText = findView(R.id.tv_total_price);
        quantityInput = findView(R.id.number_view);

        EditText quantityEditor = findView(R.id.et_num);
        unitPointText = findView(R.id.tv_unit_point);
        submitButton = findView(R.id.tv_commit);
        addressGroup = findView(R.id.gp_address);

        moneyPayTab.setOnClickListener(this);
        pointPayTab.setOnClickListener(this);
        addAddressText.setOnClickListener(this);
        changeAddressText.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The stepper cannot go below 1, and each step reaches setQuantity through the callback on
        // the next line.
        quantityInput.setMinNum(1);
        quantityInput.setCallback(this::setQuantity);
        // Typed edits bypass the stepper callback, so this watcher parses the text itself. Empty
        // text counts as 0 units so the totals still refresh.
        quantityInput.getEtNum().addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()))
                    quantity = 0;
                else
                    quantity = Integer.valueOf(s.toString());
                refreshSummary();
            }
        });
    }

    public final void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Exactly one of the two totals is visible: points for "point", the money total for anything
     * else.
     */
    public final void refreshPayTypeVisibility() {
        if (TextUtils.equals(payType, "point")) {
            totalPriceText.setVisibility(View.GONE);
            totalPointText.setVisibility(View.VISIBLE);
        } else {
            totalPriceText.setVisibility(View.VISIBLE);
            totalPointText.setVisibility(View.GONE);
        }
    }

    private void setQuantity(int num) {
        this.quantity = num;
        refreshSummary();
    }

    /**
     * Example: quantity 2, unit price 9.9 and freight 5 give 2 × 9.9 + 5 = 24.8 after "¥". With 50
     * unit points the points line reads 100 followed by the unit text.
     */
    public final void refreshSummary() {
        quantityText.setText("共" + quantity + "件");
        totalPriceText.setText("¥" + DecimalUtil.add(DecimalUtil.multiply(quantity, goods.getUnitPriceFloat()), goods.getFreightPriceFloat()));
        totalPointText.setText(goods.getUnitPointInt() * quantity + "闲豆");
    }

    /**
     * Returns the first address whose type is "T". An empty list, or no match, yields null, which
     * the caller treats as having no address.
     */
    public AddressBean findDefaultAddress(List<AddressBean> addressList) {
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getType().equals("T")) {
                return addressList.get(i);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_create_2;
    }

    @Override
    public void initListeners() {
        // The order matters: the presenter must exist before loadAddresses and the pay calls, and
        // the event subscription is registered before the goods section is drawn.
        payType = "money";
        // 默认支付方式
        orderConfirm.setPayType("money");
        orderPresenter = new ConfirmOrderPresenter(context, this);
        orderPresenter.subscribeWxPay();
        orderPresenter.loadAddresses();
        // The subscription is kept in disposable so onDestroy can end it.
        disposable = RxBus2.getInstance().toObservable(AddressSelEvent.class, this::onAddressSelected);
        bindGoodsInfo();
    }

    @Override
    public void showAddresses(List<AddressBean> addresses) {
        // A null list is treated as empty, so the screen falls back to the "add address" prompt.
        if (addresses == null) {
            addresses = new ArrayList<>();
        }
        onAddressListLoaded(addresses);
    }

    @Override
    public void showAddressError(String message) {
        showShortToast(message);
    }

    @Override
    public void onOrderSaved(String orderId) {
        // Keeping the id makes a later submit tap retry payment only, instead of saving a
        // duplicate order. CarRefEvent is posted on RxBus2 for any other subscribers, and payment
        // starts at once.
        orderNo = orderId;
        showShortToast("提交成功");
        RxBus2.getInstance().post(new CarRefEvent());
        submitPayment();
    }

    @Override
    public void showSaveOrderError(String message) {
        showShortToast(message);
    }

    @Override
    public void onPayOrderLoaded(OrderPayBean payBean) {
        // The pay data goes to the presenter together with this activity's own wxApi handle.
        orderPresenter.sendWxPay(payBean, wxApi);
    }

    @Override
    public void onPayOrderError(String message) {
        showShortToast(message);
    }

    /**
     * The money path first checks that the WeChat client is installed, using MyApplication.wxApi.
     * If it is not, the method returns and orderNo stays set, so tapping submit again retries
     * payment without saving again. The boolean passed to payOrder selects money (true) or points
     * (false).
     */
    public void submitPayment() {
        if (TextUtils.equals("money", payType)) {
            if (!MyApplication.wxApi.isWXAppInstalled()) {
                ToastUtil.showShortToast(context, "您还未安装微信客户端");
                return;
            }
            orderPresenter.payOrder(orderNo, true);
        } else {
            orderPresenter.payOrder(orderNo, false);
        }
    }

    @Override
    public void onPaySuccess() {
        showShortToast("支付订单成功");
        finish();
    }

    @Override
    public void onPayFailed() {
        showShortToast("支付失败");
    }

    /**
     * A successful points payment opens PaySuccessActivity and closes this screen.
     */
    @Override
    public void onPointPaid(EmptyModel data) {
        startActivity(new Intent(context, PaySuccessActivity.class));
        finish();
    }

    @Override
    public void onPointPayError(String message) {
        // On a points payment error this screen stays open behind PayFailedActivity.
        showShortToast(message);
        startActivity(new Intent(context, PayFailedActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_money_pay:
                // Tapping the tab that is already selected does nothing, so styles and totals are
                // only redrawn on a real switch.
                if (TextUtils.equals(payType, "money")) {
                    return;
                }
                payType = "money";
                orderConfirm.setPayType("money");

                pointPayTab.setBackgroundResource(R.drawable.white_solid_rect_tab);
                moneyPayTab.setBackgroundResource(R.drawable.blue_solid_rect_tab);
                pointPayTab.setTextColor(ContextCompat.getColor(context, R.color.color_333));
                moneyPayTab.setTextColor(ContextCompat.getColor(context, R.color.white));
                refreshPayTypeVisibility();
                break;
            case R.id.tv_point_pay:
                if (TextUtils.equals(payType, "point")) {
                    return;
                }
                payType = "point";
                orderConfirm.setPayType("point");

                pointPayTab.setBackgroundResource(R.drawable.blue_solid_rect_tab);
                moneyPayTab.setBackgroundResource(R.drawable.white_solid_rect_tab);
                pointPayTab.setTextColor(ContextCompat.getColor(context, R.color.white));
                moneyPayTab.setTextColor(ContextCompat.getColor(context, R.color.color_333));
                refreshPayTypeVisibility();
                break;
            case R.id.tv_address:
            case R.id.tv_change_address:
                // Opens the address list in selection mode. The chosen address comes back as an
                // AddressSelEvent, which onAddressSelected handles.
                Intent intent = new Intent(context, AddressSetActivity.class);
                intent.putExtra("isSel", true);
                startActivity(intent);
                break;
            case R.id.tv_commit:
                if (!LoginUtil.verifyEmpty(courierId, "请选择地址后再提交")) {
                    return;
                }
                // The order is saved only once, while orderNo is empty. Any later tap goes
                // straight to payment for the saved order.
                if (TextUtils.isEmpty(orderNo)) {
                    buildOrderConfirm();
                    orderPresenter.saveOrder(orderConfirm);
                } else {
                    submitPayment();
                }
                break;
        }
    }

    /**
     * Handles an address chosen on the address screen: it swaps the prompt for the address block
     * and updates courierId and the courier fields of orderConfirm in the same way
     * onAddressListLoaded does.
     */
    private void onAddressSelected(AddressSelEvent addressSelEvent) throws Exception {
        addAddressText.setVisibility(View.GONE);
        addressGroup.setVisibility(View.VISIBLE);
        courierNameText.setText(addressSelEvent.getCourierName());
        courierPhoneText.setText(addressSelEvent.getCourierPhone());
        courierAddressText.setText(addressSelEvent.getCourierAddress());
        courierId = addressSelEvent.getCourierId();

        orderConfirm.setCourierAddress(addressSelEvent.getCourierAddress());
        orderConfirm.setCourierName(addressSelEvent.getCourierName());
        orderConfirm.setCourierPhone(addressSelEvent.getCourierPhone());
    }

    /**
     * Applies the default address from the loaded list. When there is none, the "add address"
     * prompt stays visible, courierId is not set, and submit will be refused.
     */
    public void onAddressListLoaded(List<AddressBean> addresses) {
        selectedAddress = findDefaultAddress(addresses);

        addAddressText = findView(R.id.tv_address);
        courierNameText = findView(R.id.tv_courier_name);
        courierPhoneText = findView(R.id.tv_courier_phone);
        courierAddressText = findView(R.id.tv_courier_address);
        if (selectedAddress != null) {
            courierNameText.setText(selectedAddress.getName());
            courierPhoneText.setText(selectedAddress.getMobile());
            courierAddressText.setText(selectedAddress.getAddressAll());
            courierId = selectedAddress.getId();

            orderConfirm.setCourierAddress(selectedAddress.getAddressAll());
            orderConfirm.setCourierName(selectedAddress.getName());
            orderConfirm.setCourierPhone(selectedAddress.getMobile());

            addAddressText.setVisibility(View.GONE);
            addressGroup.setVisibility(View.VISIBLE);
        } else {
            addAddressText.setVisibility(View.VISIBLE);
            addressGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ending the subscription stops AddressSelEvent from reaching a destroyed activity. The
        // presenter's own subscriptions are released after it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        orderPresenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen clears orderNo, so the next submit saves a new order rather
        // than paying the earlier one.
        orderNo = "";
    }
}
